/*
 * Connects the pull-to-refresh and load-more gestures of the user search list to the owner's paged
 * api, with both gestures reporting through the same callback.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class UserSeekPullListener implements MyListView.OnPullListener {
    final ApiCallback callback;
    final UserSeekTextWatcher owner;

    UserSeekPullListener(UserSeekTextWatcher owner, ApiCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // com.welvibex.zq.widget.MyListView.OnPullListener
    public final void onLoadMore() {
        this.owner.api.load(this.callback);
    }

    @Override // com.welvibex.zq.widget.MyListView.OnPullListener
    public final void onRefresh() {
        // Clearing results and resetting the api before loading restarts paging from the first
        // page; the notify then redraws the list from the cleared results.
        this.owner.results.clear();
        this.owner.api.reset();
        this.owner.api.load(this.callback);
        this.owner.activity.adapter.notifyDataSetChanged();
    }
}
