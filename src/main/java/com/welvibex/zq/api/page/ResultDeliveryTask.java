/*
 * ResultHandler posts this to itself; running it calls deliver, which clears running and invokes
 * the callback.
 */
package com.welvibex.zq.api.page;

final class ResultDeliveryTask implements Runnable {

	final ResultHandler handler;
	final BaseRequest.Result result;

	ResultDeliveryTask(ResultHandler theHandler, BaseRequest.Result theResult) {
		handler = theHandler;
		result = theResult;
	}

	@Override
	public final void run() {
		result.deliver();
	}

}
