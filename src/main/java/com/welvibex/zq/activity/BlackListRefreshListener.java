/*
 * Drives paging of the blacklist from pull gestures. A pull-to-refresh starts over from the first
 * page, while load-more asks the same request for its next page. Both send their results to the
 * shared callback, which appends them to the shared list.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.BlackListAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.widget.MyListView;

import java.util.List;

final class BlackListRefreshListener implements MyListView.OnPullListener {
  final BlackListActivity activity;

  BlackListRefreshListener(BlackListActivity activity, List list,
      PagedRequest api, ApiCallback apiCallback,
      BlackListAdapter blackListAdapter) {
    this.activity = activity;
    this.items = list;
    this.api = api;
    this.callback = apiCallback;
    this.adapter = blackListAdapter;
  }

  final List items;

  final PagedRequest api;

  final ApiCallback callback;

  final BlackListAdapter adapter;

  @Override
  public final void onRefresh() {
    // Clearing before reset and load means the first page is appended to an empty list instead of
    // after the old rows.
    items.clear();
    api.reset();
    api.load(callback);
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void onLoadMore() {
    api.load(callback);
  }
}
