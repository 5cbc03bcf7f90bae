package com.welvibex.zq.api;

/**
 * Params set before send() are serialized with the call, and the parsed result reaches the
 * callback as K.
 */
public interface ApiRequest<K> {
	void setParam(String key, Object value);

	void send(ApiCallback<K> callback);
}
