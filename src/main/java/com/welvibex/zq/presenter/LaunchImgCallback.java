/*
 * Stores a non-null launch image in LaunchImgHolder and passes it to the view. Null results and
 * failures are both ignored, so the view receives nothing when a load fails.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.LaunchImg;

public final class LaunchImgCallback implements ApiCallback {
    final LaunchImgHolder holder;

    public LaunchImgCallback(LaunchImgHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        LaunchImg launchImg = (LaunchImg) data;
        if (launchImg != null) {
            holder.launchImg = launchImg;
            holder.view.onLaunchImage(launchImg);
        }
    }

    @Override
    public final void onFailure(String msg, int code) {

    }
}
