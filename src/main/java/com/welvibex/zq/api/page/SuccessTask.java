/*
 * Hands parsed data to an ActivityCallback's onSuccess. If that throws, the exception text appears
 * as a long toast on the callback's activity rather than propagating.
 */
package com.welvibex.zq.api.page;

import android.widget.Toast;

final class SuccessTask implements Runnable {

	final ApiCall call;
	final ActivityCallback callback;
	final Object data;

	SuccessTask(ApiCall theCall, ActivityCallback theCallback, Object theData) {
		call = theCall;
		callback = theCallback;
		data = theData;
	}

	@Override
	public final void run() {
		try {
			callback.onSuccess(data);
		} catch (Exception ex) {
			Toast.makeText(callback.activity, ex.toString(), Toast.LENGTH_LONG).show();
		}
	}

}
