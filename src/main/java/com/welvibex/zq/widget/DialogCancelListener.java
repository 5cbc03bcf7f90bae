package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    final RecommendPeerDialog owner;
    final AlertDialog dialog;

    public DialogCancelListener(RecommendPeerDialog owner1, AlertDialog dialog1) {
        super();
        this.owner = owner1;
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        // cancel() also runs the dialog's OnCancelListener before dismissing it. A dialog that is
        // not showing is left alone.
        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }

    }
}
