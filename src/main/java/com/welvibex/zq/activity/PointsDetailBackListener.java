/*
 * Back-button click handler that closes the points detail screen by finishing its activity,
 * whatever view was clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class PointsDetailBackListener implements android.view.View.OnClickListener {
    final PointsDetailActivity activity;

    PointsDetailBackListener(PointsDetailActivity pointsdetailactivity) {
        activity = pointsdetailactivity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
