/*
 * Receives one request's outcome: parsed data, or a message and code.
 */
package com.welvibex.zq.api;

public interface ApiCallback<T> {
	void onSuccess(T data);

	void onFailure(String message, int codeType);
}
