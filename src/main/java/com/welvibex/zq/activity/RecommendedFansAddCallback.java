/*
 * Handles an add response on the recommended fans screen. It hides the loading dialog, stores the
 * returned social status, marks the peer as requested and redraws the list. It then chooses one of
 * two toasts.
 */
package com.welvibex.zq.activity;

import android.text.TextUtils;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.RecommendingPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class RecommendedFansAddCallback implements ApiCallback {
    final RecommendedFansActivity activity;
    final RecommendingPeer peer;
    final Lol lol;

    RecommendedFansAddCallback(RecommendedFansActivity activity, RecommendingPeer peer, Lol lol) {
        this.activity = activity;
        this.peer = peer;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(Object result) {
        SocialStatus status = (SocialStatus) result;
        this.activity.hideLoadingDialog();
        BaseActivity.application.getSocialModel().updateSocialStatusr(status);
        // The flag is set before notifying the adapter, so the redraw reads the new value.
        this.peer.setRequested(true);
        this.activity.adapter.notifyDataSetChanged();
        // A non-null lol with a non-empty code gives a toast with its names. A null lol or an
        // empty code instead gives the peer's nickname between the two tip strings.
        if (this.lol != null && !TextUtils.isEmpty(this.lol.getCode())) {
            this.activity.toastIfAny(this.activity.getString(R.string.success_add) + this.lol.getNames());
        } else {
            this.activity.toastIfAny(this.activity.getString(R.string.recommended_fans_tip1) + this.peer.getNickname() + this.activity.getString(R.string.recommended_fans_tip2));
        }
    }

    /**
     * Hides the dialog first, so it does not stay up while the error is shown.
     */
    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(errorMessage);
    }
}
