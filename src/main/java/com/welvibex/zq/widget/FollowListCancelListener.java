/*
 * Cancel-button listener for FollowListDialog that cancels the dialog only when it is non-null and
 * showing; it calls no callback.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

final class FollowListCancelListener implements View.OnClickListener {
    final FollowListDialog owner;
    final AlertDialog dialog;

    FollowListCancelListener(FollowListDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
