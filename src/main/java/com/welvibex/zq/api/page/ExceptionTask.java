/*
 * Reports a caught exception to an ActivityCallback as a failure, with the exception's toString as
 * message and code -1.
 */
package com.welvibex.zq.api.page;

final class ExceptionTask implements Runnable {
	
	final ApiCall call;
	final ActivityCallback callback;
	final Exception exception;

	ExceptionTask(ApiCall theCall, ActivityCallback theCallback, Exception theEx) {
		call = theCall;
		callback = theCallback;
		exception = theEx;
	}

	@Override
	public final void run() {
		callback.onFailure(exception.toString(), -1);
	}

}
