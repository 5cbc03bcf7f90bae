/*
 * Finishes the redeemed-treasure activity when the view this listener is attached to is clicked,
 * removing it from the back stack.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CurrentTreasureBackClickListener implements View.OnClickListener {

    final CurrentTreasureRedeemedActivity activity;

    CurrentTreasureBackClickListener(CurrentTreasureRedeemedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
