/*
 * Payment-password reset callback for PaymentPasswordSubmitListener.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class ResetPasswordCallback implements ApiCallback {
    final PaymentPasswordSubmitListener listener;

    ResetPasswordCallback(PaymentPasswordSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object object) {
        // The next button is re-enabled on both outcomes. On success the activity returns result
        // code 1 and closes after a success toast. On failure it stays open and shows the server
        // message.
        listener.activity.nextButton.setEnabled(true);
        ToastUtils.showToast(listener.activity, R.string.reset_payment_password_success);
        listener.activity.setResult(1);
        listener.activity.finish();
    }

    @Override
    public final void onFailure(String string, int code) {
        listener.activity.nextButton.setEnabled(true);
        listener.activity.toastIfAny(string);
    }
}
