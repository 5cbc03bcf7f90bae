/*
 * Finishes the withdraw activity whenever the view this listener is attached to is clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class JJBWithdrawBackClickListener implements View.OnClickListener {

    final JJBWithdrawActivity activity;

    JJBWithdrawBackClickListener(JJBWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
