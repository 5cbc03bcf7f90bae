/*
 * Pull handler for SelectContactActivity's first list that reruns the followings search with the
 * current firstSearchEdit text. It passes true on refresh and false on load-more, and refreshes
 * firstAdapter after a refresh.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

final class FirstPullListener implements MyListView.OnPullListener {
	final SelectContactActivity activity;

	FirstPullListener(SelectContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.presenter.searchFollowings(activity.firstSearchEdit.getText().toString(), false);
	}

	@Override
	public final void onRefresh() {
		activity.presenter.searchFollowings(activity.firstSearchEdit.getText().toString(), true);
		activity.firstAdapter.notifyDataSetChanged();
	}
}
