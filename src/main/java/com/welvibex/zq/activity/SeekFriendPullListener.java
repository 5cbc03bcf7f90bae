/*
 * Pull handler for the friend search list that loads further pages on load-more through the text
 * watcher's shared api client. A refresh clears the items, resets the client and loads again with
 * the same callback.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class SeekFriendPullListener implements MyListView.OnPullListener {
	final SeekFriendTextWatcher watcher;
	final ApiCallback callback;

	SeekFriendPullListener(SeekFriendTextWatcher textWatcher, ApiCallback requestCallback) {
		this.watcher = textWatcher;
		this.callback = requestCallback;
	}

	@Override
	public final void onLoadMore() {
		watcher.apiClient.load(callback);
	}

	@Override
	public final void onRefresh() {
		// The items are cleared and the client is reset before loading so that the reload fills an
		// empty list from the client's reset state.
		watcher.items.clear();
		watcher.apiClient.reset();
		watcher.apiClient.load(callback);
		watcher.activity.adapter.notifyDataSetChanged();
	}
}
