/*
 * Handles pull gestures on the investing rank list. A refresh restarts from the first page, and
 * load-more fetches the next page through the same list callback.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.widget.MyListView;

final class RankRefreshListener implements MyListView.OnPullListener {
    final InvestingRankFragment fragment;

    RankRefreshListener(InvestingRankFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(){
        // Paging, the list and the request are all reset before the load, and the adapter is
        // notified so the emptied list is drawn before the first page arrives.
        fragment.resetPaging();
        fragment.linearLayout.setVisibility(View.GONE);
        fragment.people.clear();
        fragment.request.reset();
        fragment.request.load(fragment.listCallback);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        fragment.request.load(fragment.listCallback);
    }
}
