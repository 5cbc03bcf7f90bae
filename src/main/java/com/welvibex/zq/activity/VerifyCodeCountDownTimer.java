/*
 * Runs the verify-code countdown on ForgetPasswordActivity, writing the remaining seconds into
 * verifyCodeButton each second through count_down_format. When time runs out it restores the
 * button's label and enables the button.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;

import com.zhongqian.zq.R;

final class VerifyCodeCountDownTimer extends CountDownTimer {
	final ForgetPasswordActivity activity;
	String format;

	VerifyCodeCountDownTimer(ForgetPasswordActivity activity, long duration) {
		super(duration, 1000L);
		this.activity = activity;
		this.format = activity.getString(R.string.count_down_format);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 59500 ms shows 59.
		activity.verifyCodeButton.setText(String.format(format, (int) millisUntilFinished / 1000));
	}

	@Override
	public final void onFinish() {
		activity.verifyCodeButton.setText(R.string.get_your_verify_code);
		activity.verifyCodeButton.setEnabled(true);

	}
}
