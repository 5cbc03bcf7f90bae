/*
 * Drives paging of the capital detail list. A pull to refresh clears the records, resets the
 * request and loads the first page. Loading more asks the same request for its next page, and both
 * report to the shared callback.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.CapitalSubsidiaryAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class CurrentCapitalSubsidiaryRefreshListener implements MyListView.OnPullListener {
    final CurrentCapitalSubsidiaryActivity activity;
    final ApiCallback callback;
    final CapitalSubsidiaryAdapter adapter;

    CurrentCapitalSubsidiaryRefreshListener(CurrentCapitalSubsidiaryActivity activity, ApiCallback callback, CapitalSubsidiaryAdapter adapter) {
        this.activity = activity;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void onRefresh() {
        this.activity.records.clear();
        this.activity.recordsRequest.reset();
        this.activity.recordsRequest.load(this.callback);
        // Notifies the adapter right after the clear, so the emptied list shows while the first
        // page loads.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadMore() {
        this.activity.recordsRequest.load(this.callback);
    }
}
