/*
 * Touch listener that closes the comment adapter's activity popup on any touch, reaching it
 * through listener.adapter.activity.
 */
package com.welvibex.zq.activity;

import android.view.MotionEvent;
import android.view.View;

final class DismissPopupOnTouchListener implements View.OnTouchListener {

    final CommentPopupClickListener listener;

    DismissPopupOnTouchListener(CommentPopupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (listener.adapter.activity.popupWindow != null && listener.adapter.activity.popupWindow.isShowing()) {
            listener.adapter.activity.popupWindow.dismiss();
            // Clearing the field makes the null check skip later touches until a new popup is
            // stored.
            listener.adapter.activity.popupWindow = null;
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally.
        return false;
    }

}
