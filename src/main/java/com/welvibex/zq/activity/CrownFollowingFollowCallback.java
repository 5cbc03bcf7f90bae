/*
 * Handles a follow response from the following screen. Success stores the returned status in the
 * application's social model, removes the peer from the activity's list and toasts a success
 * message with the lol's names. Failure only shows the error text.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class CrownFollowingFollowCallback implements ApiCallback {
    final CrownFollowingActivity activity;
    final Peer peer;
    final Lol lol;

    CrownFollowingFollowCallback(CrownFollowingActivity activity, Peer peer, Lol lol) {
        this.activity = activity;
        this.peer = peer;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a SocialStatus, or this cast throws.
        SocialStatus status = (SocialStatus) result;
        BaseActivity.application.getSocialModel().updateSocialStatusr(status);
        this.activity.removePeer(this.peer);
        this.activity.toastIfAny(this.activity.getString(R.string.success_change) + this.lol.getNames());
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        this.activity.toastIfAny(errorMessage);
    }
}
