/*
 * Runs the countdown on ForgetPaymentPasswordActivity's verify-code button. Each second it shows
 * the remaining seconds through R.string.count_down_format. When the countdown ends, it restores
 * the button's label and enables it.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;

import com.zhongqian.zq.R;

final class ForgetPasswordCountDownTimer extends CountDownTimer {
  final ForgetPaymentPasswordActivity activity;
  String format;

  ForgetPasswordCountDownTimer(ForgetPaymentPasswordActivity activity, long millisInFuture) {
    // Ticks every 1000 ms; the format string is read once, in the constructor.
    super(millisInFuture, 1000);
    this.activity = activity;
    format = activity.getString(R.string.count_down_format);
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    // The int cast applies before the integer division, so 59400 ms left shows 59.
    activity.verifyCodeButton.setText(String.format(format, (int) millisUntilFinished / 1000));
  }

  @Override
  public final void onFinish() {
    activity.verifyCodeButton.setText(R.string.get_your_verify_code);
    activity.verifyCodeButton.setEnabled(true);
  }
}
