/*
 * Adapts a raw response to a list callback. The mapper first sees the raw data through onResult,
 * then mapList converts it and the list goes to the wrapped callback. Failures are passed through
 * unchanged.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

final class MappedListCallback implements ApiCallback {
    final PagedLoader.MappingCallback mapper;
    final ApiCallback callback;

    MappedListCallback(PagedLoader.MappingCallback mapper,
                       ApiCallback callback) {
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        mapper.onResult(data);
        callback.onSuccess(mapper.mapList(data));
    }

    @Override
    public final void onFailure(String msg, int code) {
        callback.onFailure(msg, code);
    }
}
