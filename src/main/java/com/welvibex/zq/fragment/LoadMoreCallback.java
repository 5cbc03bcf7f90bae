/*
 * Receives a further page for the filter list and appends it after the rows already shown. It also
 * refreshes the total that the load-more check compares against, and clears the loading flag
 * whether the request succeeded, failed or returned nothing.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.PageDto;

final class LoadMoreCallback extends ActivityCallback {
    final LoadMoreListener listener;

    LoadMoreCallback(LoadMoreListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        PageDto dto = (PageDto)object;
        if (dto != null && dto.getDataList() != null) {
            if (dto.getDataList() != null) {
                listener.fragment.adapter.products.addAll(dto.getDataList());
                listener.fragment.adapter.notifyDataSetChanged();
            }

            listener.fragment.totalCount = dto.getTotal();
        }

        listener.fragment.loading = false;
    }

    @Override
    public void onFailure(String message, int errorCode) {
        listener.fragment.loading = false;
    }
}
