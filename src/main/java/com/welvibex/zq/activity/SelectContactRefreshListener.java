/*
 * Searches followers using the current text of the second search box on each pull. A refresh
 * passes true and load-more passes false to searchFollowers. Only a refresh also redraws the
 * second adapter at once.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

final class SelectContactRefreshListener implements MyListView.OnPullListener {
  final SelectContactActivity activity;

  @Override
  public final void onLoadMore() {
    activity.presenter.searchFollowers(activity.secondSearchEdit.getText().toString(), false);
  }

  @Override
  public final void onRefresh() {
    activity.presenter.searchFollowers(activity.secondSearchEdit.getText().toString(), true);
    activity.secondAdapter.notifyDataSetChanged();
  }

  SelectContactRefreshListener(SelectContactActivity activity) {
    this.activity = activity;
  }
}
