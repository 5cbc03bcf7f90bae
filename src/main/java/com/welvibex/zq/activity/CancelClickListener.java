/*
 * Click listener for a dialog button whose click takes no action of its own; it keeps a reference
 * to the help-call listener that created it.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final CallHelpClickListener parent;

    CancelClickListener(CallHelpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {}
}
