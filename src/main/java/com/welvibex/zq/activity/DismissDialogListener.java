/*
 * Dialog button listener that dismisses the dialog that sent the click, whichever button was
 * pressed. It does not touch the HLUserDataEditActivity it holds.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final HLUserDataEditActivity activity;

    DismissDialogListener(HLUserDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
