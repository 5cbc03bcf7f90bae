/*
 * Completes an add request from the user search screen. It marks the peer's following state,
 * updates the shared social model, and toasts success with the Lol's names.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class UserSeekAddCallback implements ApiCallback {
    final UserSeekActivity activity;
    final Lol lol;
    final Peer peer;

    UserSeekAddCallback(UserSeekActivity userSeekActivity, Peer peer, Lol lol) {
        this.activity = userSeekActivity;
        this.peer = peer;
        this.lol = lol;
    }

    @Override
    public final void onFailure(String str, int i) {
        // Failure only toasts; the peer and the social model stay unchanged.
        this.activity.toastIfAny(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        SocialStatus socialStatus = (SocialStatus) obj;
        // the peer is not always a SingleRelationalPeer; a failed cast is ignored
        try {
            SingleRelationalPeer singleRelationalPeer = (SingleRelationalPeer) this.peer;
            if (singleRelationalPeer != null) {
                // Sets following to 100 on the listed peer object itself, so the adapter redraws
                // it without a reload.
                singleRelationalPeer.setFollowing(100);
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
        // Runs even when the cast failed, so every success updates the application-wide social
        // model.
        BaseActivity.application.getSocialModel().updateSocialStatusr(socialStatus);
        this.activity.toastIfAny(this.activity.getString(R.string.success_add) + this.lol.getNames());
    }
}
