/*
 * Subclassing TypeToken keeps the full List<Lol> type at runtime, which erasure would otherwise
 * lose, so getType() gives Gson the element type.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class LolListTypeToken extends TypeToken<List<Lol>> {
    final RecommendedFansActivity activity;

    LolListTypeToken(RecommendedFansActivity recommendedfansactivity) {
        super();
        activity = recommendedfansactivity;
    }
}
