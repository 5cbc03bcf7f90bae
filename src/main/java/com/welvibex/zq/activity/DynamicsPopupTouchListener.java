/*
 * Touch listener that dismisses the detail activity's popup on any touch, reaching it through the
 * more-popup click listener's callback.
 */
package com.welvibex.zq.activity;

import android.view.MotionEvent;
import android.view.View;

final class DynamicsPopupTouchListener implements View.OnTouchListener {

    final DynamicsMorePopupClickListener listener;

    DynamicsPopupTouchListener(DynamicsMorePopupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (listener.callback.activity.popupWindow != null && listener.callback.activity.popupWindow.isShowing()) {
            listener.callback.activity.popupWindow.dismiss();
            // Nulling the field marks the popup as gone for the later null checks.
            listener.callback.activity.popupWindow = null;
        }
        // Returning false lets the touch continue to the view's own handling.
        return false;
    }

}
