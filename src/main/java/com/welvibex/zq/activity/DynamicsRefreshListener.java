/*
 * Drives paging of the comment list on a dynamics detail screen from pull gestures.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

final class DynamicsRefreshListener implements
    MyListView.OnPullListener {
  DynamicsRefreshListener(DynamicsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore() {
    activity.pagingParams.load(activity.commentsRequest);
  }

  @Override
  public final void onRefresh() {
    // A refresh empties the comments and resets paging before loading, so the first page replaces
    // the list rather than appending to it.
    activity.comments.clear();
    activity.pagingParams.reset();
    activity.pagingParams.load(activity.commentsRequest);
  }

  private final DynamicsDetailsActivity activity;
}
