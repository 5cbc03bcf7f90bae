/*
 * Gson reads List<ScoreRecord> from this subclass's generic superclass, letting score record
 * arrays be parsed as a typed list.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.ScoreRecord;

import java.util.List;

final class PointsDetailListTypeToken extends TypeToken<List<ScoreRecord>> {
    PointsDetailListTypeToken(PointsDetailActivity pointsDetailActivity) {
        super();
        activity = pointsDetailActivity;
    }

    final PointsDetailActivity activity;
}
