/*
 * Reports an HTTP failure to an ActivityCallback with the response's message and code. If the
 * callback throws, the exception text is shown as a long toast on its activity instead of
 * propagating.
 */
package com.welvibex.zq.api.page;

import android.widget.Toast;

import com.welvibex.zq.api.http.HttpResponse;

final class FailureTask implements Runnable {

	final ApiCall call;
	final ActivityCallback callback;
	final HttpResponse failure;

	FailureTask(ApiCall theCall, ActivityCallback theCallback, HttpResponse theFailure) {
		call = theCall;
		callback = theCallback;
		failure = theFailure;
	}

	@Override
	public final void run() {
		try {
			callback.onFailure(failure.message, failure.code);
		} catch (Exception ex) {
			Toast.makeText(callback.activity, ex.toString(), Toast.LENGTH_LONG).show();
		}
	}

}
