/*
 * Handles a follow from the fans list. Success hides the loading dialog, sets the peer's following
 * value to 100 and refreshes the list. It then passes the returned status to the shared social
 * model and toasts the added names.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class OtherFansFollowCallback implements ApiCallback {
    final OtherFansActivity activity;
    final Peer peer;
    final Lol lol;

    OtherFansFollowCallback(OtherFansActivity activity, Peer peer, Lol lol) {
        this.activity = activity;
        this.peer = peer;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(Object data) {
        SocialStatus statusr = (SocialStatus) data;
        activity.hideLoadingDialog();
        try {
            // A peer of another Peer subtype throws ClassCastException, which is swallowed. A null
            // peer is skipped. In both cases only the list update is skipped.
            SingleRelationalPeer relattionPeer = (SingleRelationalPeer) peer;
            if (relattionPeer != null) {
                relattionPeer.setFollowing(100);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
        BaseActivity.application.getSocialModel().updateSocialStatusr(statusr);
        activity.toastIfAny(activity.getString(R.string.success_add) + lol.getNames());
    }

    @Override
    public final void onFailure(String message, int code) {
        activity.hideLoadingDialog();
        activity.toastIfAny(message);
    }
}
