/*
 * Completes a follow request made from another user's home page. It updates the shared social
 * model, toasts success with the followed names, and reloads the profile.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class HomePageFollowCallback implements ApiCallback {
    final OthersHomePageActivity activity;
    final Lol lol;

    HomePageFollowCallback(OthersHomePageActivity othersHomePageActivity, Lol lol) {
        this.activity = othersHomePageActivity;
        this.lol = lol;
    }

    @Override
    public final void onFailure(String str, int i) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        SocialStatus socialStatus = (SocialStatus) obj;
        this.activity.hideLoadingDialog();
        // The returned SocialStatus goes into the application-wide social model, so other readers
        // of that model see the change.
        BaseActivity.application.getSocialModel().updateSocialStatusr(socialStatus);
        // The names come from the Lol given when the request was built.
        this.activity.toastIfAny(this.activity.getString(R.string.success_add) + this.lol.getNames());
        // Reloading redraws the page with the new relation.
        this.activity.loadProfile();
    }
}
