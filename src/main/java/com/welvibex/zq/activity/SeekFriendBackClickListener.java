/*
 * Finishes the friend-search activity when the view this listener is attached to is clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class SeekFriendBackClickListener implements View.OnClickListener {

    final SeekFriendActivity activity;

    SeekFriendBackClickListener(SeekFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
