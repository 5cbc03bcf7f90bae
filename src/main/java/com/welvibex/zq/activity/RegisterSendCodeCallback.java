/*
 * Handles the answer to the registration verification-code request. Success reveals the phone hint
 * and agreement text, starts the countdown stored under the "REGISTER" key, resets the activity's
 * countdown display and toasts. Failure re-enables the code button so a code can be requested
 * again, and toasts the message.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.CountDownUtil;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

class RegisterSendCodeCallback implements ApiCallback {

    final RegisterActivity activity;

    RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.phoneHintText.setVisibility(View.VISIBLE);
        activity.agreementText.setVisibility(View.VISIBLE);
        CountDownUtil.startCountDown("REGISTER");
        RegisterActivity.resetCountdown(activity);
        ToastUtils.showToast(activity, R.string.send_success);
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        activity.verifyCodeButton.setEnabled(true);
        activity.toastIfAny(message);
    }
}
