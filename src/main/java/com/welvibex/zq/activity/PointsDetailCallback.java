/*
 * Appends each received page of points records to the points screen and refreshes its list.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class PointsDetailCallback implements
    ApiCallback {
  PointsDetailCallback(PointsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object object) {
    List mList = (List) object;
    activity.pointsRecords.addAll(mList);
    mList.toString();
    activity.pointsAdapter.notifyDataSetChanged();
    activity.listView.stopRefresh();
    // Pull-to-load is re-enabled only while the points request reports more pages, so the final
    // page ends further loading.
    if (activity.pointsRequest.hasMore()) {
      activity.listView.startLoading();
    }
  }

  @Override
  public final void onFailure(String errorMessage, int errorCode) {}

  private final PointsDetailActivity activity;
}
