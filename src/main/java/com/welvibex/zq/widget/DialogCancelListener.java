/*
 * Closes the given alert dialog when its cancel view is clicked.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    final RecommendPeerDialog owner;
    final AlertDialog dialog;

    public DialogCancelListener(RecommendPeerDialog owner, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The null and isShowing checks let a click on a dialog that is already dismissed or was
        // never shown pass without calling cancel.
        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }

    }
}
