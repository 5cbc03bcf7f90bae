/*
 * Unpacks a PageDto result into its data list and total before calling the two-argument onSuccess;
 * any non-PageDto result fails the cast.
 */
package com.welvibex.zq.api;

import com.welvibex.zq.dto.api.PageDto;

import java.util.List;

public abstract class PageCallback<T> implements ApiCallback<Object> {

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		onPage((PageDto<T>) data);
	}

	public void onPage(PageDto<T> page) {
		onSuccess(page.getDataList(), page.getTotal());
	}

	public abstract void onSuccess(List<T> data, int total);

}
