/*
 * Shared machinery for JSON POST requests. The constructor resolves the URL, picks a Gson parser
 * and adds device info to the params. execute checks preconditions, wraps the callback by view id
 * and schedules a RequestTask on the shared executor. Results come back as Result objects, whose
 * deliver runs the callback.
 */
package com.welvibex.zq.api.page;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.log.ApiErrorLogger;
import com.welvibex.zq.dto.api.DeviceInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * R is what parseBody() returns and J is what the parser produces. An instance runs one call at a
 * time, and running is cleared only when a Result is delivered.
 */
abstract class BaseRequest<R, J> extends RequestBase {

	/**
	 * Bound to the main looper, so any Result handed to it is delivered on the UI thread.
	 */
	static Handler mainHandler = new ResultHandler(
			Looper.getMainLooper());
	protected ApiUrl url;
	protected int dataViewId;
	protected Map<String, Object> params;
	protected JsonParser<J> parser;
	protected Boolean running = false;

	public BaseRequest(ApiEnum api, int tag) {
		dataViewId = tag;

		url = ApiEndpoints.urlOf(api);
		params = new HashMap<>();
		parser = new GsonParser<>();

		params.put("device", new DeviceInfo());
	}

	public BaseRequest(ApiEnum api, Class<J> cls, int tag) {
		dataViewId = tag;

		url = ApiEndpoints.urlOf(api);
		params = new HashMap<>();
		parser = new GsonParser<>(cls);

		params.put("device", new DeviceInfo());
	}

	public BaseRequest(ApiEnum api, Type type, int tag) {
		dataViewId = tag;

		url = ApiEndpoints.urlOf(api);
		params = new HashMap<>();
		parser = new GsonParser<>(type);

		params.put("device", new DeviceInfo());
	}

	public void put(String key, Object value) {
		if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
	}

	protected final <K> void execute(@Nullable ApiCallback<K> callback, @Nullable Converter<R, K> converter) {

		if (callback == null || url == null) {
			return;
		}

		// An offline failure goes straight to the caller with a null message and code -1, leaving
		// running untouched.
		if (!isConnected()) {
			callback.onFailure(null, -1);
			return;
		}

		// A second execute while one call is in flight is dropped, and its callback is never
		// called.
		if (running) {
			return;
		}
		running = true;

		// Wrapping happens after the checks, so the offline failure above skips the view-id
		// filter.
		callback = DataViewCallbacks.wrap(dataViewId, callback);
		ApplicationContext.getExecutor().execute(new RequestTask(this, callback, converter));
	}

	protected abstract R parseBody(String rawData) throws JsonSyntaxException;

	protected interface Converter<T1, T2> {

		T2 convert(T1 data);

	}

	protected static final class Result<T> {

		boolean success;
		String message;
		int code;
		T data;

		BaseRequest request;
		ApiCallback<T> callback;

		public final void deliver() {
			try {
				// Cleared before the callback so the callback can execute this request again;
				// callback exceptions are logged, not rethrown.
				request.running = false;

				if (success) {
					callback.onSuccess(data);
				} else {
					callback.onFailure(message, code);
				}
			} catch (Exception ex) {
				ApiErrorLogger.log(ex);
			}

		}
	}

}
