/*
 * Main-looper handler that takes a Result from a message's obj and posts its delivery as a
 * separate runnable.
 */
package com.welvibex.zq.api.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResultHandler extends Handler {

	ResultHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		BaseRequest.Result result = (BaseRequest.Result) msg.obj;
		post(new ResultDeliveryTask(this, result));
	}

}
