/*
 * Paged list request: put params, load with either callback, reset, query hasMore.
 */
package com.welvibex.zq.api;

import java.util.List;

public interface PagedRequest<K> {
	void put(String key, Object value);

	void load(ApiCallback<List<K>> callback);

	void load(PageCallback<K> callback);

	PagedRequest<K> reset();

	boolean hasMore();
}
