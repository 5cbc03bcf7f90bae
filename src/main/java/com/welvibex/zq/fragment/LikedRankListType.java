/*
 * A Gson type token for List<LikedRankPerson>, which keeps the generic element type available when
 * a JSON array is parsed.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.LikedRankPerson;

import java.util.List;

final class LikedRankListType extends TypeToken<List<LikedRankPerson>> {

    final LikedRankFragment fragment;

    LikedRankListType(LikedRankFragment paramLikedRankFragment) {
        super();
        fragment = paramLikedRankFragment;
    }
}
