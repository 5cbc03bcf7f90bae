/*
 * Handles the payment password change response, and both outcomes re-enable the next button.
 * Success also toasts, refreshes the cached user and starts MainActivity with userloginflag set to
 * 1.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class ModifyPaymentPasswordCallback implements ApiCallback {
    final ModifyPaymentPasswordActivity activity;

    ModifyPaymentPasswordCallback(ModifyPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {

        activity.nextButton.setEnabled(true);
        activity.toastIfAny("修改交易密码成功");
        BaseActivity.application.getUserModel().refreshUser();
        // The current activity is not finished here.
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("userloginflag", 1));
    }

    @Override
    public final void onFailure(String message, int statusCode) {
        activity.toastIfAny(message);
        activity.nextButton.setEnabled(true);
    }
}
