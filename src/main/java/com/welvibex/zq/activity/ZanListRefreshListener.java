/*
 * Drives the pull list on ZanListActivity. A refresh empties the list, resets the paged request
 * and loads again, while load-more calls load without a reset so the request continues from where
 * it stopped.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.widget.MyListView;

final class ZanListRefreshListener implements MyListView.OnPullListener
{
    final ZanListActivity activity;
    final PagedRequest request;
    final ApiCallback callback;

    ZanListRefreshListener(final ZanListActivity activity, final PagedRequest request, final ApiCallback callback)
    {
        this.activity = activity;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onRefresh()
    {
        // The list is cleared and redrawn before the reload, so old peers don't stay on screen or
        // get mixed with the new page.
        this.activity.peers.clear();
        this.activity.adapter.notifyDataSetChanged();
        this.request.reset();
        this.request.load(this.callback);
    }

    @Override
    public final void onLoadMore()
    {
        this.request.load(this.callback);
    }
}
