/*
 * Shows the full-text control of a dynamics row only when its content wraps to three or more
 * lines.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class PersonalDynamicsLineCountRunnable implements Runnable {

    final PersonalDynamics.DynamicsAdapter holder;

    final PersonalDynamics.ViewHolder viewHolder;

    PersonalDynamicsLineCountRunnable(PersonalDynamics.DynamicsAdapter holder,
                                             PersonalDynamics.ViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        // The line count is read when the runnable runs; for example, 2 lines hide contentFullView
        // and 3 or more show it.
        if (viewHolder.contentView.getLineCount() < 3) {
            viewHolder.contentFullView.setVisibility(View.GONE);
        } else {
            viewHolder.contentFullView.setVisibility(View.VISIBLE);
        }
    }
}
