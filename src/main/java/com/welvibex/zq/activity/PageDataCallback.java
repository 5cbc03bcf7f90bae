/*
 * Appends a page of loans from the load-more request to the activity's list and updates the stored
 * total; onFailure is empty, so a failed request does nothing here.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.PageDto;

final class PageDataCallback extends ActivityCallback {
    final ListLoadMoreListener listener;

    PageDataCallback(ListLoadMoreListener listener, Activity activity) {
        super(activity);
        this.listener = listener;
    }

    @Override // com.welvibex.zq.api.ApiCallbacks.ActivityCallback
    public final void onSuccess(Object data) {
        PageDto pageDto = (PageDto) data;
        // A null page changes nothing; a page whose data list is null still updates loanTotal but
        // adds no rows.
        if (pageDto != null) {
            this.listener.activity.loanTotal = pageDto.getTotal();
            if (pageDto.getDataList() != null) {
                this.listener.activity.loanList.addAll(pageDto.getDataList());
                // The adapter is notified only when rows were actually added.
                this.listener.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // com.welvibex.zq.api.ApiCallbacks.ActivityCallback
    public final void onFailure(String errorMsg, int errorCode) {
    }
}
