/*
 * Each call to setLoadMoreListener adds another scroll listener, so calling it twice on one
 * RecyclerView fires the callback twice.
 */
package com.welvibex.zq.util;

import android.support.v7.widget.RecyclerView;

public final class RecyclerViewUtils {


    public static void setLoadMoreListener(RecyclerView recyclerView, RecyclerViewUtils.OnLoadMoreListener listener) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(listener));
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
