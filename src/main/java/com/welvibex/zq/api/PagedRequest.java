package com.welvibex.zq.api;

import java.util.List;

public interface PagedRequest<K> {
	void setParam(String key, Object value);

	/**
	 * This overload gets only the list. The PageCallback overload also receives the total count.
	 */
	void send(ApiCallback<List<K>> callback);

	void send(PageCallback<K> callback);

	PagedRequest<K> nextPage();

	boolean hasMore();
}
