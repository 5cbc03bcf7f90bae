/*
 * A Gson TypeToken subclass that captures the generic type List<PopularRankPerson>.
 * PopularRankFragment passes its getType() to the paged request for parsing.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.PopularRankPerson;

import java.util.List;

final class PopularRankPersonListType extends TypeToken<List<PopularRankPerson>> {
    final PopularRankFragment fragment;

    PopularRankPersonListType(PopularRankFragment fragment) {
        this.fragment = fragment;
    }
}
