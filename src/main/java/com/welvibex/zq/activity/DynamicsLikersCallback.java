/*
 * Applies a reloaded Event to the details screen reached through DynamicsFollowCallback. It
 * updates the like counter, the liker avatars and the like row's visibility.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;

final class DynamicsLikersCallback implements ApiCallback {
    final DynamicsFollowCallback followCallback;

    DynamicsLikersCallback(DynamicsFollowCallback dynamicsfollowcallback) {
        this.followCallback = dynamicsfollowcallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        Event event = (Event) obj;
        // The event is stored first because the adapter call below reads likers from the
        // activity's copy.
        followCallback.activity.event = event;
        // With, for example, 5 likers the counter shows "5" followed by the suffix text and the
        // avatar row is filled and shown; with 0 only the suffix is shown and the row is hidden.
        if (event.getLikerCount() > 0) {
            followCallback.activity.zanCountView.setText((new StringBuilder()).append(event.getLikerCount()).append("\u8D5E").toString());
            followCallback.activity.headerAdapter.setPeers(followCallback.activity.event.getLikers(), followCallback.activity.event.getLikerCount());
            followCallback.activity.zanLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            followCallback.activity.zanCountView.setText("\u8D5E");
            followCallback.activity.zanLayout.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Failures are ignored, so the screen keeps showing the previous like data.
     */
    @Override
    public final void onFailure(String s, int i) {
    }
}
