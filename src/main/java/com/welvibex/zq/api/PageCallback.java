package com.welvibex.zq.api;

import com.welvibex.zq.dto.api.PageDto;

import java.util.List;

public abstract class PageCallback<T> implements ApiCallback {

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		onPage((PageDto<T>) data);
	}

	public void onPage(PageDto<T> page) {
		onList(page.getDataList(), page.getTotal());
	}

	public abstract void onList(List<T> data, int total);

}
