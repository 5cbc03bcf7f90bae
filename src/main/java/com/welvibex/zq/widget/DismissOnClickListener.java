/*
 * Cancel button handler for SchoolChooseDialog. It closes the dialog only while it is showing and
 * does not notify the chosen-school listener.
 */
package com.welvibex.zq.widget;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final SchoolChooseDialog dialog;

    DismissOnClickListener(SchoolChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
