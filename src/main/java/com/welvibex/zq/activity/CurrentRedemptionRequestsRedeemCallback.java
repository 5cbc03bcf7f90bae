/*
 * Handles a redeem response whose result is not read. Success re-enables the next button, finishes
 * this screen and opens CurrentRedemptionActivity. Failure shows the error and re-enables the
 * button.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class CurrentRedemptionRequestsRedeemCallback implements ApiCallback {
    final CurrentRedemptionRequestsActivity activity;

    CurrentRedemptionRequestsRedeemCallback(CurrentRedemptionRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.nextButton.setEnabled(true);
        // finish() only requests closing, so this activity can still start the next one and hide
        // its dialog afterwards.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, CurrentRedemptionActivity.class));
        this.activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        this.activity.toastIfAny(errorMessage);
        this.activity.nextButton.setEnabled(true);
        this.activity.hideLoadingDialog();
    }
}
