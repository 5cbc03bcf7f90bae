/*
 * Runs on the executor thread and serializes the request params to JSON with Gson. It posts them
 * to the URL through the https or session client and hands the response to a DtoResponseCallback
 * built around this task. BaseRequest.execute has already ensured the URL is non-null.
 */
package com.welvibex.zq.api.page;

import com.google.gson.Gson;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.http.ApiFactory;

final class RequestTask implements Runnable {

	BaseRequest.Converter converter;
	ApiCallback callback;
	BaseRequest request;

	RequestTask(BaseRequest theRequest, ApiCallback theCallback, BaseRequest.Converter theConverter) {
		request = theRequest;
		callback = theCallback;
		converter = theConverter;
	}

	@Override
	public final void run() {
		// https endpoints and plain ones go through different clients
		(request.url.isHttps() ? ApiFactory.getJsonApi() : ApiFactory.getSessionApi())
				.post(request.url.url, new Gson().toJson(request.params), new DtoResponseCallback(this));
	}

}
