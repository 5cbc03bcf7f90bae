/*
 * Handles a follow from friend search. Success sets the peer's following value to 100 and
 * refreshes the list, updates the shared social model with the returned status, and toasts the
 * added names. Failure toasts the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class SeekFriendFollowCallback implements ApiCallback {
    final SeekFriendActivity activity;
    final Peer peer;
    final Lol lol;

    SeekFriendFollowCallback(SeekFriendActivity activity, Peer peer, Lol lol) {
        this.activity = activity;
        this.peer = peer;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(Object data) {
        SocialStatus status = (SocialStatus) data;
        try {
            // A peer that is not a SingleRelationalPeer throws ClassCastException, which is
            // swallowed. The status update and the toast still run.
            SingleRelationalPeer relationalPeer = (SingleRelationalPeer) peer;
            if (null != relationalPeer) {
                relationalPeer.setFollowing(100);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

        BaseActivity.application.getSocialModel().updateSocialStatusr(status);
        activity.toastIfAny(activity.getString(R.string.success_add) + lol.getNames());
    }

    @Override
    public final void onFailure(String message, int code) {
        activity.toastIfAny(message);
    }
}
