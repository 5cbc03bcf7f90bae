package com.welvibex.zq.api;

/**
 * Params put before execute() are serialized with the call, and the parsed result reaches the
 * callback as K.
 */
public interface ApiRequest<K> {
	void put(String key, Object value);

	void execute(ApiCallback<K> callback);
}
