/*
 * Receives each page of blacklisted entries from a paged request and appends it to the list the
 * adapter shows. The list, adapter, list view and request come in through the constructor, so the
 * same objects are shared with the refresh listener.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.BlackListAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.widget.MyListView;

import java.util.List;

final class BlackListLoadCallback implements ApiCallback {
  final BlackListActivity activity;

  @Override
  public final void onSuccess(Object obj) {
    List result = (List) obj;
    items.addAll(result);
    adapter.notifyDataSetChanged();
    listView.stopRefresh();
    // Loading restarts only while the request reports more pages, so the footer stops once the
    // last page has arrived.
    if (api.hasMore()) {
      listView.startLoading();
    }
    activity.hideLoadingDialog();
  }

  @Override
  public final void onFailure(String msg, int error) {
    activity.toastIfAny(msg);
    // Both outcomes stop the refresh indicator and hide the dialog.
    listView.stopRefresh();
    activity.hideLoadingDialog();
  }

  BlackListLoadCallback(BlackListActivity activity, List list,
      BlackListAdapter blackListAdapter, MyListView listView,
      PagedRequest api) {
    this.activity = activity;
    this.items = list;
    this.adapter = blackListAdapter;
    this.listView = listView;
    this.api = api;
  }

  final List items;

  final BlackListAdapter adapter;

  final MyListView listView;

  final PagedRequest api;
}
