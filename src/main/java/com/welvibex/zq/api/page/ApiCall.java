package com.welvibex.zq.api.page;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.dto.api.DeviceInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ApiCall<T> {

	ApiUrl url;
	Class<? extends T> targetClass;
	Type targetType;
	Map<String, Object> params = new HashMap<>();
	volatile Boolean busy;

	public ApiCall(ApiEnum api) {
		url = ApiEndpoints.urlOf(api);
		busy = false;
	}

	public ApiCall(ApiEnum api, Class<? extends T> cls) {
		url = ApiEndpoints.urlOf(api);
		targetClass = cls;
		busy = false;
	}

	public ApiCall(ApiEnum api, Type type) {
		assert type != null;

		url = ApiEndpoints.urlOf(api);
		targetType = type;
		busy = false;
	}

	public final void execute(ActivityCallback<T> callback) {
		if (url == null) {
			callback.onFailure("no api", -1);
			return;
		}

		if (callback == null || busy) {
			return;
		}

		busy = true;

		// Set on every request, replacing any "device" value the caller set.
		params.put("device", new DeviceInfo());

		callback.activity.listeners.add(callback);
		// The work runs on the shared executor, so execute() returns before it completes.
		ApplicationContext.getExecutor().execute(new PageLoadTask(this, callback));
	}

	/**
	 * Unlike BaseRequest.put, a null value is stored instead of removing the key.
	 */
	public final void put(String key, Object value) {
		params.put(key, value);
	}
}
