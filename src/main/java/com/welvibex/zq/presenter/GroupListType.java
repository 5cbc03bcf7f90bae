/*
 * Gson type token for List<GroupAbsWithRelation>; GroupSearchPresenter passes its getType() to
 * pagedRequest so that pages decode as group entries.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.GroupAbsWithRelation;

import java.util.List;

final class GroupListType extends TypeToken<List<GroupAbsWithRelation>>
{
    final GroupSearchPresenter presenter;

    GroupListType(final GroupSearchPresenter presenter)
    {
        this.presenter = presenter;
    }
}
