/*
 * Fills the follow list on another user's screen with one page of results from the peer request.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class OtherFollowCallback implements ApiCallback {
  OtherFollowCallback(OtherFollowActivity activity, int PageNo) {
    this.activity = activity;
    page = PageNo;
  }

  @Override
  public final void onSuccess(Object object) {
    List followpeerAbs = (List) object;
    activity.hideLoadingDialog();
    activity.listView.stopRefresh();
    // Page 0 is a fresh load, so existing peers are dropped first; later pages append. Loading is
    // restarted only while the request reports more pages.
    if (page == 0) {
      activity.adapter.clearPeers();
    }
    activity.adapter.addPeers(followpeerAbs);
    if (activity.peerRequest.hasMore()) {
      activity.listView.startLoading();
    }
  }

  @Override
  public final void onFailure(String errorMessage, int errorCode) {
    activity.hideLoadingDialog();
    activity.listView.stopRefresh();
    activity.toastIfAny(errorMessage);
  }

  private final OtherFollowActivity activity;
  private final int page;
}
