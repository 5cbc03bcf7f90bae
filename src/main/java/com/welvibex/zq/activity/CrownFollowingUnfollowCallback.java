/*
 * Handles an unfollow response. Success swaps the returned SocialStatus into the application's
 * social model, removes the peer from the activity's list and shows the fixed cancel-follow
 * message. Failure only shows the error text.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class CrownFollowingUnfollowCallback implements ApiCallback {
    final CrownFollowingActivity activity;
    final Peer peer;

    CrownFollowingUnfollowCallback(CrownFollowingActivity activity, Peer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object result) {
        SocialStatus status = (SocialStatus) result;
        // The social model is reached through the static application field, so other screens read
        // the new status as well.
        BaseActivity.application.getSocialModel().updateSocialStatusr(status);
        this.activity.removePeer(this.peer);
        this.activity.toastIfAny(this.activity.getString(R.string.cancel_follow_success));
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        this.activity.toastIfAny(errorMessage);
    }
}
