/*
 * Closes the visitors screen when the bound view is clicked, returning to the screen beneath it on
 * the back stack.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class VisitorsCloseClickListener implements View.OnClickListener {
    VisitorsCloseClickListener(VisitorsActivity visitorsActivity) {
        activity = visitorsActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final VisitorsActivity activity;
}
