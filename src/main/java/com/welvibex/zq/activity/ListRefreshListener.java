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
    holder.loader.load(callback);
  }

  @Override
  public final void onRefresh2() {
    holder.items.clear();
    holder.loader.reset();
    holder.loader.load(callback);
    holder.owner.adapter.notifyDataSetChanged();
  }

  private final ContactSearchHolder holder;
  private final ApiCallback callback;
}
