/*
 * Cancel-button listener for PeerFollowDialog that only cancels the dialog when it exists and is
 * showing; no PeerFollowCallback method is called.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

final class PeerFollowCancelListener implements View.OnClickListener {
    final PeerFollowDialog owner;
    final AlertDialog dialog;

    PeerFollowCancelListener(PeerFollowDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }
}
