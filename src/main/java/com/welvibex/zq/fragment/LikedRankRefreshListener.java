/*
 * Handles pull gestures on the ranking list. A refresh resets the page, hides the user's own-rank
 * row, empties rankList and reloads from the start; load-more fetches the next page through the
 * same callback.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.widget.MyListView;

final class LikedRankRefreshListener implements MyListView.OnPullListener {

    final LikedRankFragment fragment;

    LikedRankRefreshListener(LikedRankFragment paramLikedRankFragment) {
        fragment = paramLikedRankFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.resetPage();
        fragment.linearLayout.setVisibility(View.GONE);
        fragment.rankList.clear();
        fragment.listRequest.reset();
        fragment.listRequest.load(fragment.callback);
        // Notifying right after clear() blanks the visible list while the reload is still pending.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadMore() {
        fragment.listRequest.load(fragment.callback);
    }
}
