/*
 * Defines posting a parameter string to a URL, either returning an HttpResponse or passing its
 * code and body to a callback.
 */
package com.welvibex.zq.api.http;

public interface Api {

	HttpResponse post(String apiUrl, String parameter);

	void post(String apiUrl, String parameter, final HttpCallback callBack);

	public interface HttpCallback {
		void onResult(int code, String response);
	}
}
