/*
 * Converter that returns the parsed body unchanged, so JsonRequest callbacks receive the parser
 * output.
 */
package com.welvibex.zq.api.page;

final class IdentityMapper implements BaseRequest.Converter {

	final JsonRequest request;

	IdentityMapper(JsonRequest req) {
		request = req;
	}

	@Override
	public final Object convert(Object data) {
		return data;
	}

}
