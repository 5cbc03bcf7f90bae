/*
 * Handles the reply to a follow request made from the fans screen. On success it hides the loading
 * dialog, marks the peer as followed, stores the returned social status, redraws the current tab's
 * list and shows a toast. On failure it shows the server message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class AddFollowCallback implements ApiCallback {
  AddFollowCallback(FansActivity activity, Peer peer, Lol lol) {
    this.activity = activity;
    this.peer = peer;
    this.lol = lol;
  }

  @Override
  public final void onSuccess(Object response) {
    SocialStatus socialStatus = (SocialStatus) response;
    activity.hideLoadingDialog();
    try {
      // The peer may be null or not a SingleRelationalPeer. A failed cast is caught so the rest of
      // the success path still runs.
      if (peer != null) {
        ((SingleRelationalPeer)peer).setFollowing(100);
      }
    } catch (Exception e) {

    }
    BaseActivity.application.getSocialModel().updateSocialStatusr(socialStatus);
    try {
      // The fragment at the pager's current index is cast to RefreshListener. A mismatch or a bad
      // index is caught.
      FansActivity.RefreshListener listener =
          (FansActivity.RefreshListener) activity.fragments.get(activity.viewPager.getCurrentItem());
      if (listener != null) {
        listener.redrawList();
      }
    } catch (Exception e) {

    }
    activity.toastIfAny(activity.getString(R.string.success_add) + lol.getNames());
  }

  @Override
  public final void onFailure(String errorMessage, int errorCode) {
    activity.hideLoadingDialog();
    activity.toastIfAny(errorMessage);
  }

  private final Lol lol;
  private final Peer peer;
  private final FansActivity activity;
}
