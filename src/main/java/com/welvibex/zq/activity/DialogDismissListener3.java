/*
 * Dialog button listener tied to an HLUserDataTabRunnable; its onClick body is empty, so pressing
 * the button runs no code of its own.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final HLUserDataTabRunnable runnable;

    DialogDismissListener3(HLUserDataTabRunnable runnable) {
        this.runnable = runnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
