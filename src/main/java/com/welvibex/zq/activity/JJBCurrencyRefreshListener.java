/*
 * Pull handler for JJBCurrencyDetailActivity's record list. Load more runs the shared
 * recordsRequest again into the given callback, and refresh empties records, resets the request
 * and loads again.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.CoinRecordAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class JJBCurrencyRefreshListener
    implements MyListView.OnPullListener
{

    final JJBCurrencyDetailActivity activity;
    final ApiCallback callback;
    final CoinRecordAdapter adapter;

    JJBCurrencyRefreshListener(JJBCurrencyDetailActivity activity, ApiCallback a, CoinRecordAdapter c)
    {
        this.activity = activity;
        callback = a;
        adapter = c;
    }

    @Override
    public final void onLoadMore()
    {
        activity.recordsRequest.load(callback);
    }

    @Override
    public final void onRefresh()
    {
        // records is emptied and the adapter told in the same call, so the list shows no rows
        // until the callback fills it again.
        activity.records.clear();
        activity.recordsRequest.reset();
        activity.recordsRequest.load(callback);
        adapter.notifyDataSetChanged();
    }
}
