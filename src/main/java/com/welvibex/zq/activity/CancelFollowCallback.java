/*
 * Handles the reply to a request to stop following a peer in the follow screen. On success it
 * records the new social status, confirms with a toast and, while the screen is changing level,
 * tells the visible page which peer was dropped. On failure it shows the server's error.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class CancelFollowCallback implements ApiCallback {

    final FollowActivity activity;
    final Peer peer;

    CancelFollowCallback(FollowActivity activity, Peer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object o) {
        SocialStatus socialStatus = (SocialStatus) o;
        activity.hideLoadingDialog();
        // The returned status is stored in the shared social model so other screens read the
        // updated follow state.
        BaseActivity.application.getSocialModel().updateSocialStatusr(socialStatus);
        activity.toastIfAny(activity.getString(R.string.cancel_follow_success));
        // The visible page is found by the pager's current index into the fragment list and is
        // told the dropped peer id.
        if (activity.isChangingLevel) {
            try {
                // Any failure in this lookup, such as a fragment that isn't a TextResultListener,
                // is caught and ignored, so the success toast still stands.
                FollowActivity.TextResultListener listener =
                        (FollowActivity.TextResultListener) activity.fragments.get(activity.viewPager.getCurrentItem());
                if (listener != null)
                    listener.onResult(peer.getPeerId());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        activity.hideLoadingDialog();
        activity.toastIfAny(errorMessage);
    }
}
