/*
 * Builds the concrete requests that ApiFactory hands out, each tagged with the holder's view id.
 * It returns JsonRequest for untyped, class-typed and Type-typed calls, plus PagedListRequest,
 * ImageUploadRequest and CommentListRequest. Every method returns null for a null holder, so
 * ApiFactory callers get null back rather than an exception.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.api.PagedRequest;

import java.lang.reflect.Type;

/**
 * Reads dvh's view id once, at construction. A later register on the holder does not affect a
 * request already built.
 */
public final class DefaultApiDelegate extends ApiDelegate {

	@Override
	public final ImageUploader imageUploader(DataViewHolder dvh) {
		return dvh == null ? null : new ImageUploadRequest(dvh.getDataViewId());
	}

	@Override
	public final PagedRequest pagedRequest(ApiEnum api, Type type, DataViewHolder dvh) {
		return dvh == null ? null : new PagedListRequest(api, type, dvh.getDataViewId());
	}

	@Override
	public final ApiRequest typedRequest(ApiEnum api, Type type, DataViewHolder dvh) {
		// Gson parses into the given Type, which can describe generic targets such as lists that a
		// Class cannot.
		return dvh == null ? null : new JsonRequest(api, type, dvh.getDataViewId());
	}

	@Override
	public final ApiRequest request(ApiEnum api, DataViewHolder dvh) {
		return dvh == null ? null : new JsonRequest(api, dvh.getDataViewId());
	}

	@Override
	public final ApiRequest request(ApiEnum api, Class cls, DataViewHolder dvh) {
		return dvh == null ? null : new JsonRequest(api, cls, dvh.getDataViewId());
	}

	@Override
	public final CommentListRequest batchRequest(DataViewHolder dvh) {
		return dvh == null ? null : new CommentListRequest(dvh.getDataViewId());
	}

}
