/*
 * Calls the load-more callback when scrolling stops with the adapter's last item visible. The
 * check runs only when the scroll state becomes idle, not on every scroll delta.
 */
package com.welvibex.zq.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerViewUtils.OnLoadMoreListener listener;

    LoadMoreScrollListener(RecyclerViewUtils.OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The layout manager must be a LinearLayoutManager or a subclass of it, or the cast
            // throws. An empty list gives -1 on both sides, so it also fires the callback.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
                listener.onLoadMore();
            }
        }
    }
}
