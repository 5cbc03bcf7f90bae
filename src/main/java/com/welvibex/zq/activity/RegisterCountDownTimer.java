/*
 * Counts down on the register screen's verify code button, one tick per second, and shows the
 * seconds left.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;

import com.zhongqian.zq.R;

final class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;
    String format;

    RegisterCountDownTimer(RegisterActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
        // The format is loaded once here and reused on each tick.
        format = activity.getString(R.string.count_down_format);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Shows whole seconds left, rounded down: 4999 ms shows 4.
        this.activity.verifyCodeButton.setText(String.format(this.format, new Object[]{Integer.valueOf(((int) millisUntilFinished) / 1000)}));
    }

    @Override
    public final void onFinish() {
        // When time runs out, the button gets its fixed label back and is enabled again.
        this.activity.verifyCodeButton.setText("重发");
        this.activity.verifyCodeButton.setEnabled(true);
    }
}
