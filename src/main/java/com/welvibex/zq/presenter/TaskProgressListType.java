/*
 * Gson type token for List<TaskProgress>; it keeps a ListPresenter reference that the token's own
 * code never reads.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.TaskProgress;

import java.util.List;

public final class TaskProgressListType extends TypeToken<List<TaskProgress>>
{
    final ListPresenter presenter;

    public TaskProgressListType(final ListPresenter presenter)
    {
        this.presenter = presenter;
    }
}
