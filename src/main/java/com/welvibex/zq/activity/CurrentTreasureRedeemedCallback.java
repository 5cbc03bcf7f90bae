/*
 * Receives a page of redeemed records for CurrentTreasureRedeemedActivity and appends it to the
 * activity's records. Both outcomes end the pull-to-refresh and hide the loading dialog, and a
 * failure also shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.CapitalRedeemedAdapter;
import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class CurrentTreasureRedeemedCallback implements ApiCallback {
  final CurrentTreasureRedeemedActivity activity;
  final CapitalRedeemedAdapter adapter;

  CurrentTreasureRedeemedCallback(CurrentTreasureRedeemedActivity activity,
      CapitalRedeemedAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final void onSuccess(Object o) {
    List list = (List) o;
    // Records are appended rather than replaced, so successive pages build up in the shared list
    // that the adapter displays.
    activity.records.addAll(list);
    adapter.notifyDataSetChanged();
    activity.listView.stopRefresh();
    // Loading of a further page starts only when recordsRequest reports that more data exists.
    if (activity.recordsRequest.hasMore()) {
      activity.listView.startLoading();
    }
    activity.hideLoadingDialog();
  }

  @Override
  public final void onFailure(String s, int i) {
    activity.toastIfAny(s);
    activity.listView.stopRefresh();
    activity.hideLoadingDialog();
  }
}
