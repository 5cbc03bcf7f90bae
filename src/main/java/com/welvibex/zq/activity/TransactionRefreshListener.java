/*
 * Pull handler for TransactionRecordActivity using the activity's own request, callback and
 * adapter. Load more loads the next batch. Refresh clears records, resets the request, updates the
 * adapter to the empty list and then loads.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

final class TransactionRefreshListener implements MyListView.OnPullListener {
    final TransactionRecordActivity activity;

    TransactionRefreshListener(TransactionRecordActivity transactionrecordactivity)
    {
        activity = transactionrecordactivity;
    }

    @Override
    public final void onLoadMore()
    {
        activity.request.load(activity.callback);
    }

    @Override
    public final void onRefresh()
    {
        activity.records.clear();
        activity.request.reset();
        activity.adapter.notifyDataSetChanged();
        activity.request.load(activity.callback);
    }
}
