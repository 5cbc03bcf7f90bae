/*
 * Closes and forgets the activity's popup on any touch of the bound view, then returns false so
 * the touch still goes on to the view's normal handling.
 */
package com.welvibex.zq.activity;

import android.view.MotionEvent;
import android.view.View;

final class PopupDismissTouchListener implements View.OnTouchListener {
    PopupDismissTouchListener(OthersHomePageActivity othersHomePageActivity) {
        activity = othersHomePageActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        return false;
    }

    final OthersHomePageActivity activity;
}
