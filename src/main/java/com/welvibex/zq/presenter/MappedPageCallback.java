/*
 * Works like MappedListCallback, but for page callbacks. After onResult, the wrapped callback
 * receives both the mapped list and the total that mapTotal computes from the same response.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PageCallback;

final class MappedPageCallback implements ApiCallback {
    final PagedLoader.MappingCallback mapper;
    final PageCallback callback;

    MappedPageCallback(PagedLoader.MappingCallback mapper,
                       PageCallback callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        mapper.onResult(data);
        // mapList is evaluated before mapTotal, and both read the same raw data.
        callback.onSuccess(mapper.mapList(data), mapper.mapTotal(data));
    }

    @Override
    public final void onFailure(String msg, int code) {
        callback.onFailure(msg, code);
    }
}
