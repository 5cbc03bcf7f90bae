/*
 * Receives one page of currency records and appends it to the activity's list. It then ends the
 * refresh state, starts loading again when the request reports more, and hides the loading dialog.
 * A failure toasts the message instead.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.CoinRecordAdapter;
import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class JJBCurrencyListCallback implements ApiCallback {
    final JJBCurrencyDetailActivity activity;
    final CoinRecordAdapter adapter;

    JJBCurrencyListCallback(JJBCurrencyDetailActivity activity, CoinRecordAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(Object result) {
        List data = (List) result;
        // The page is appended rather than replacing the list, so pages build up in order.
        activity.records.addAll(data);
        adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
        if (activity.recordsRequest.hasMore()) {
            activity.listView.startLoading();
        }
        activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String message, int code) {
        activity.toastIfAny(message);
        activity.listView.stopRefresh();
        activity.hideLoadingDialog();
    }
}
