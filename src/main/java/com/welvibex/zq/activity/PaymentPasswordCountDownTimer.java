/*
 * Counts down on the verify-code button once per second. Each tick writes the remaining whole
 * seconds into the count_down_format string, and finishing restores the button's label and enables
 * it again.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;

import com.zhongqian.zq.R;

final class PaymentPasswordCountDownTimer extends CountDownTimer {

    final ModifyPaymentPasswordActivity activity;

    String countDownFormat;

    PaymentPasswordCountDownTimer(ModifyPaymentPasswordActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
        countDownFormat = activity.getString(R.string.count_down_format);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // millisUntilFinished is cast to int before the division, which drops the fraction, so
        // 4999 ms shows 4.
        activity.verifyCodeButton.setText(String.format(countDownFormat, (int) millisUntilFinished / 1000));
    }

    @Override
    public final void onFinish() {
        activity.verifyCodeButton.setText(R.string.get_your_verify_code);
        activity.verifyCodeButton.setEnabled(true);
    }
}
