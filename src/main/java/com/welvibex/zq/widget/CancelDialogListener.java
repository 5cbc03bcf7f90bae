/*
 * Click listener that closes the given dialog only while it is showing. It uses cancel rather than
 * dismiss, so any cancel listener set on that dialog also runs.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    final ChoiceDialogParams params;
    final AlertDialog        dialog;

    public CancelDialogListener(ChoiceDialogParams params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null && dialog.isShowing())
        dialog.cancel();
    }
}
