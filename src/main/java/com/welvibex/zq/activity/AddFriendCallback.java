/*
 * Handles the answer to an add-friend request made from the follow list. Success marks the peer
 * row as followed, refreshes the list, stores the new social status and toasts a message built
 * from the Lol object's names. Failure toasts the server message, and both paths hide the loading
 * dialog first.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

class AddFriendCallback implements ApiCallback {

    final OtherFollowActivity activity;
    final Peer peer;
    final Lol lolDto;

    AddFriendCallback(OtherFollowActivity activity, Peer peer, Lol lol) {
        this.activity = activity;
        this.peer = peer;
        lolDto = lol;
    }

    @Override
    public void onSuccess(Object result) {
        SocialStatus status = (SocialStatus) result;
        activity.hideLoadingDialog();
        try {
            // A peer of another type throws ClassCastException, which is swallowed so the status
            // update and toast still run. A null peer casts to null and is skipped.
            SingleRelationalPeer singleRelationalPeer = (SingleRelationalPeer) peer;
            if (singleRelationalPeer != null) {
                singleRelationalPeer.setFollowing(100);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
        // The model receives the status returned by the server, not one built locally.
        BaseActivity.application.getSocialModel().updateSocialStatusr(status);
        activity.toastIfAny(activity.getString(R.string.success_add) + lolDto.getNames());
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        activity.hideLoadingDialog();
        activity.toastIfAny(message);
    }
}
