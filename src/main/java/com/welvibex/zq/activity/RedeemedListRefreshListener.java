/*
 * Pull handler for CurrentTreasureRedeemedActivity's records, holding the callback and adapter it
 * was built with. Load more runs recordsRequest into the callback, and refresh clears records,
 * resets the request, loads and notifies the adapter.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.CapitalRedeemedAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class RedeemedListRefreshListener
    implements MyListView.OnPullListener
{

    final CurrentTreasureRedeemedActivity activity;
    final ApiCallback callback;
    final CapitalRedeemedAdapter adapter;

    RedeemedListRefreshListener(CurrentTreasureRedeemedActivity activity, ApiCallback a, CapitalRedeemedAdapter c)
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
        // Because records is cleared first, the adapter sees an empty list until the callback adds
        // new rows.
        activity.records.clear();
        activity.recordsRequest.reset();
        activity.recordsRequest.load(callback);
        adapter.notifyDataSetChanged();
    }
}
