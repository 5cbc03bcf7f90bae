/*
 * On a successful request for a payment-password reset code, starts the shared countdown for the
 * given key and a 60-step countdown on the screen; on failure shows the error.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.CountDownUtil;

final class ForgetPaymentPasswordCodeCallback implements ApiCallback {

    final ForgetPaymentPasswordActivity activity;

    ForgetPaymentPasswordCodeCallback(ForgetPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The shared countdown is keyed by this string, so other code reading the same key sees
        // the same countdown.
        CountDownUtil.startCountDown("AEGISTEZ");
        activity.startCountDown(60);
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        activity.toastIfAny(errorMessage);
    }
}
