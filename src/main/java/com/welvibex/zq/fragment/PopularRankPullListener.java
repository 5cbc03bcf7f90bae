/*
 * Connects pull-to-refresh and load-more on the rank list to the fragment's requests.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.widget.MyListView;

final class PopularRankPullListener implements MyListView.OnPullListener {
    final PopularRankFragment fragment;

    PopularRankPullListener(PopularRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // A refresh re-requests the user's rank, hides that row, empties the list and resets
        // paging before reloading the first page.
        fragment.requestRank();
        fragment.container.setVisibility(View.GONE);
        fragment.persons.clear();
        fragment.pageRequest.reset();
        fragment.pageRequest.load(fragment.listCallback);
        // Notifying right away shows the emptied list until the reply comes in.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadMore() {
        // Load-more relies on the paged request's own position to fetch the next page.
        fragment.pageRequest.load(fragment.listCallback);
    }
}
