/*
 * Handles the reply to the verify-code step of password recovery. On success it opens the second
 * recovery screen, carrying over the phone, the code and the FROM_LOGIN flag. On either outcome it
 * re-enables the activity's next button.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class ForgetPasswordCallback implements ApiCallback {
    final ForgetPasswordActivity activity;
    final String phone;
    final String verifyCode;

    ForgetPasswordCallback(ForgetPasswordActivity activity, String code, String phone) {
        this.activity = activity;
        this.verifyCode = code;
        this.phone = phone;
    }

    public final void onSuccess(Object result) {
        boolean fromLogin = this.activity.getIntent().getBooleanExtra("FROM_LOGIN", false);
        // Starting with a request code lets ForgetPasswordActivity receive the second screen's
        // result in its own result handler.
        this.activity.startActivityForResult(
                new Intent(this.activity, ForgetPasswordActivityB.class).putExtra("FROM_LOGIN", fromLogin).putExtra("verifyCode", this.verifyCode).putExtra("phone",
                        this.phone), 0);
        this.activity.nextButton.setEnabled(true);
    }

    public final void onFailure(String message, int errorCode) {
        this.activity.toastIfAny(message);
        this.activity.nextButton.setEnabled(true);
    }
}
