/*
 * OK-button listener for GroupConfirmDialog that sends the owner's itemId and index to onConfirm
 * when a callback is set, then cancels the dialog if it is showing.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

final class GroupConfirmOkListener implements View.OnClickListener {
    final GroupConfirmDialog owner;
    final AlertDialog dialog;

    GroupConfirmOkListener(GroupConfirmDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // An exception from onConfirm is swallowed and leaves the dialog open.
        try {
            if (owner.callback != null) {
                owner.callback.onConfirm(owner.itemId, owner.index);
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception t) {
        }
    }
}
