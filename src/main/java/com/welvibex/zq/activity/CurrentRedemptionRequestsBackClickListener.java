/*
 * Finishes the redemption request screen when its back view is clicked, without setting a result.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CurrentRedemptionRequestsBackClickListener implements View.OnClickListener {
    final CurrentRedemptionRequestsActivity activity;

    CurrentRedemptionRequestsBackClickListener(CurrentRedemptionRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
