/*
 * Connects pull gestures on a contact search list to the holder's paged request, feeding each page
 * to the given callback.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class ListRefreshListener implements MyListView.OnPullListener {
  ListRefreshListener(ContactSearchHolder holder, ApiCallback callback) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public final void onLoadMore() {
    holder.request.load(callback);
  }

  @Override
  public final void onRefresh() {
    // A refresh clears results and resets paging before reloading, then notifies the adapter so
    // the emptied list shows at once.
    holder.list.clear();
    holder.request.reset();
    holder.request.load(callback);
    holder.activity.adapter.notifyDataSetChanged();
  }

  private final ContactSearchHolder holder;
  private final ApiCallback callback;
}
