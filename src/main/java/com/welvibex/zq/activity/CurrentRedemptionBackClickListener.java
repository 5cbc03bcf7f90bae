/*
 * Finishes the current redemption screen when its back view is clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CurrentRedemptionBackClickListener implements View.OnClickListener {
    final CurrentRedemptionActivity activity;

    CurrentRedemptionBackClickListener(CurrentRedemptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
