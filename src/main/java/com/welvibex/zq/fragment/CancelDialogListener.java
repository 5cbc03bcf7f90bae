package com.welvibex.zq.fragment;

import android.content.DialogInterface;

/**
 * Cancel button of the bind-card prompt; the dialog closes by itself, so nothing runs here.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ProductProductFragment fragment;

    CancelDialogListener(ProductProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
