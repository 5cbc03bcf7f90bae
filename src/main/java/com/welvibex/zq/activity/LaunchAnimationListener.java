/*
 * Acts when the launch animation ends. It fires a getLaunchImg request typed as LaunchImg with a
 * LaunchImgCallback over the activity's holder, then calls openNextActivity. Start and repeat
 * events do nothing.
 */
package com.welvibex.zq.activity;

import android.view.animation.Animation;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.LaunchImg;
import com.welvibex.zq.presenter.LaunchImgCallback;
import com.welvibex.zq.presenter.LaunchImgHolder;

final class LaunchAnimationListener implements Animation.AnimationListener {
    final LaunchActivity activity;

    LaunchAnimationListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final LaunchImgHolder holder = activity.launchHolder;
        ApiFactory.typedRequest(ApiEnum.getLaunchImg, LaunchImg.class, holder).execute(new LaunchImgCallback(holder));
        // Reached whatever the image request returns, because nothing here checks its result.
        LaunchActivity.openNextActivity(activity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
