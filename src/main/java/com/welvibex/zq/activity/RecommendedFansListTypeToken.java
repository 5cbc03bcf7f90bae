/*
 * Holds the generic type List<RecommendingPeer> for Gson, which reads it from this subclass's
 * superclass when parsing a JSON array.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.RecommendingPeer;

import java.util.List;

final class RecommendedFansListTypeToken extends TypeToken<List<RecommendingPeer>> {
    RecommendedFansListTypeToken(RecommendedFansActivity recommendedFansActivity) {
        super();
        activity = recommendedFansActivity;
    }

    final RecommendedFansActivity activity;
}
