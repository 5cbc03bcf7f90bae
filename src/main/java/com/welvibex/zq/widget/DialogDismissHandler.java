/*
 * Dismiss listener installed by BaseCenterDialog.show. It clears the owner's dialog reference, so
 * a later dismiss call finds nothing to close, then passes the event on.
 */
package com.welvibex.zq.widget;

import android.content.DialogInterface;

final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    final BaseCenterDialog owner;

    DialogDismissHandler(BaseCenterDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.dialog = null;
        if (owner.onDismissListener != null)
        owner.onDismissListener.onDismiss(dialog);
    }
}
