/*
 * Cancel-button listener for GroupConfirmDialog: it first calls the callback's onCancel, if a
 * callback is set, then cancels the dialog when it is non-null and showing.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

final class GroupConfirmCancelListener implements View.OnClickListener {
    final GroupConfirmDialog owner;
    final AlertDialog dialog;

    GroupConfirmCancelListener(GroupConfirmDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
