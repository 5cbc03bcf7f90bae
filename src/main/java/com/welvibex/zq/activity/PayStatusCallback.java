/*
 * Applies a payment status response to ResultActivity: it stores the status in resultMode, then
 * chooses between showing the result and starting a countdown.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.PayStatus;

 final class PayStatusCallback implements ApiCallback {
   /**
    * Set by the caller; when false, status 2 leaves the screen untouched.
    */
   final boolean finishWhenPaid;
   final ResultActivity activity;

  PayStatusCallback(ResultActivity activity, boolean finishWhenPaid) {
    this.activity = activity;

    this.finishWhenPaid = finishWhenPaid;
  }

	@Override
	public void onSuccess(Object dto) {
		final PayStatus payStatus = (PayStatus) dto;
		activity.resultMode = payStatus.getStatus();
		// Status 2 calls startCountDown() only when finishWhenPaid is set. Any other status calls
		// showResult with the activity type.
		if (finishWhenPaid) {
			if (2 != activity.resultMode) {
				activity.showResult(activity.activityType);
			} else {
				activity.startCountDown();
			}
		} else {
			if (2 != activity.resultMode) {
				activity.showResult(activity.activityType);
			}
		}
	}

	@Override
	public void onFailure(String message, int errorCode) {
		// Only error code -3 closes and then shows the result; other failures do nothing.
		if (-3 == errorCode) {
			ResultActivity.closeResult(activity);
			activity.showResult(activity.activityType);
		}
	}
}
