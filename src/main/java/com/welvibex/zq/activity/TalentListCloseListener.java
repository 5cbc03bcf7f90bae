/*
 * Click handler that finishes the talent list activity, closing the screen and returning to the
 * one beneath it.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class TalentListCloseListener implements View.OnClickListener {
    final TalentListActivity activity;

    TalentListCloseListener(TalentListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
