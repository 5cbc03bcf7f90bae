/*
 * Click handler that finishes the user search activity, closing the screen and going back to the
 * previous one.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class UserSeekCloseListener implements View.OnClickListener {
    final UserSeekActivity activity;

    UserSeekCloseListener(UserSeekActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
