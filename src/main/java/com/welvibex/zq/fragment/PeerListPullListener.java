/*
 * Handles pulls on WealthRankFragment's list. A refresh resets the offset, hides linearLayout,
 * empties peers, resets the request, reloads through listCallback and notifies the adapter of the
 * emptied list. A load-more only loads the next page with the same callback.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.widget.MyListView;

final class PeerListPullListener implements MyListView.OnPullListener {
    final WealthRankFragment fragment;

    PeerListPullListener(WealthRankFragment target) {
        fragment = target;
    }

    @Override
    public void onRefresh() {
        fragment.resetOffset();
        fragment.linearLayout.setVisibility(View.GONE);
        fragment.peers.clear();
        fragment.request.reset();
        fragment.request.load(fragment.listCallback);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        fragment.request.load(fragment.listCallback);
    }
}
