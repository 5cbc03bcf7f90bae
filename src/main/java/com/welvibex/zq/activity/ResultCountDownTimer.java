/*
 * Counts down 30 seconds on ResultActivity and shows the remaining whole seconds on each tick. At
 * the end it shows the result for activityType and closes the screen.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;

final class ResultCountDownTimer extends CountDownTimer {

	final ResultActivity activity;

	ResultCountDownTimer(ResultActivity activity) {
		super(30000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.countNumberView.setText(String.valueOf(millisUntilFinished / 1000));
		new StringBuilder("millisUntilFinished---").append(millisUntilFinished / 1000 % 3);
		// On every fifth second, such as 25 s or 20 s left, resultMode 2 polls the pay status; any
		// other mode runs onFinish at once.
		if (millisUntilFinished / 1000 % 5 == 0) {
			if (2 == activity.resultMode) {
				activity.queryPayStatus(false);
			} else {
				onFinish();
			}
		}
	}

	@Override
	public final void onFinish() {
		activity.showResult(activity.activityType);
		ResultActivity.closeResult(activity);
	}
}
