/*
 * Handles the verify-code check on ForgetPaymentPasswordActivity. On success it carries verifyCode
 * and password into ForgetPaymentPasswordActivityB, started for result with request code 0. On
 * failure it toasts the description.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class VerifyCodeCallback implements ApiCallback {
	final ForgetPaymentPasswordActivity activity;

	VerifyCodeCallback(ForgetPaymentPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		// The next button is enabled again on both outcomes.
		activity.nextButton.setEnabled(true);
		Intent intent = new Intent(activity, ForgetPaymentPasswordActivityB.class);
		intent.putExtra("verifyCode", activity.verifyCode);
		intent.putExtra("password", activity.password);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public final void onFailure(String description, int errorCode) {
		activity.nextButton.setEnabled(true);
		activity.toastIfAny(description);
	}
}
