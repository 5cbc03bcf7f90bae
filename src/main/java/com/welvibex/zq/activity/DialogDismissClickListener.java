/*
 * Click listener that closes the dialog it was built with; the register-code callback that created
 * it is kept but not read when clicking.
 */
package com.welvibex.zq.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final RegisterCodeCallback owner;

    final Dialog dialog;

    DialogDismissClickListener(RegisterCodeCallback callback, Dialog dialog) {
        this.owner = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
