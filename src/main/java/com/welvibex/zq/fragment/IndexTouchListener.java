/*
 * Controls whether parent views may steal touches from the product list, and requests index
 * products while a finger moves.
 */
package com.welvibex.zq.fragment;

import android.view.MotionEvent;
import android.view.View;

final class IndexTouchListener implements View.OnTouchListener {
    final IndexFragment fragment;

    IndexTouchListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 1 = ACTION_UP, 2 = ACTION_MOVE
        if (event.getAction() == 1) {
            // Releasing the finger hands interception back to the parents. Every other action
            // keeps it with the list.
            fragment.productList.requestDisallowInterceptTouchEvent(false);
        } else {
            fragment.productList.requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == 2) {
            fragment.loadIndexProducts();
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps
        // as usual.
        return false;
    }
}
