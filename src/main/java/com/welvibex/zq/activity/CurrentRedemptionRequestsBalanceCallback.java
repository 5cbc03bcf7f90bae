/*
 * Handles a redemption response that returns a balance. On success it re-enables the next button,
 * replaces this screen with CurrentRedemptionActivity, stores the balance in the application's
 * user model and hides the loading dialog.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Balance;

final class CurrentRedemptionRequestsBalanceCallback implements ApiCallback {
    final CurrentRedemptionRequestsActivity activity;

    CurrentRedemptionRequestsBalanceCallback(CurrentRedemptionRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Balance balance = (Balance) result;
        // Both outcomes re-enable the button, so it does not stay disabled once the call returns.
        this.activity.nextButton.setEnabled(true);
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, CurrentRedemptionActivity.class));
        BaseActivity.application.getUserModel().updateAccount(balance);
        this.activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        // On failure this screen stays open, so the user can correct the input and retry.
        this.activity.toastIfAny(errorMessage);
        this.activity.nextButton.setEnabled(true);
        this.activity.hideLoadingDialog();
    }
}
