/*
 * Request whose parsed body is also the callback value. Its constructors select an untyped,
 * Class-based or Type-based Gson parser. execute passes an IdentityMapper, so the parser output
 * reaches the callback unchanged.
 */
package com.welvibex.zq.api.page;

import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;

import java.lang.reflect.Type;

final class JsonRequest<T> extends BaseRequest<T, T> implements ApiRequest<T> {

	public JsonRequest(ApiEnum api, int dataViewId) {
		super(api, dataViewId);
	}

	public JsonRequest(ApiEnum api, Class cls, int dataViewId) {
		super(api, cls, dataViewId);
	}

	public JsonRequest(ApiEnum api, Type type, int dataViewId) {
		super(api, type, dataViewId);
	}

	@Override
	public final void execute(ApiCallback<T> callback) {
		execute(callback, new IdentityMapper(this));
	}

	@Override
	protected final T parseBody(String rawData) throws JsonSyntaxException {
		return parser == null ? null : parser.parse(rawData);
	}

}
