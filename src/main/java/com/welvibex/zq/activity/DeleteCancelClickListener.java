/*
 * Negative button handler for the delete-photo confirmation dialog. It deliberately does nothing,
 * so cancelling leaves the member list unchanged.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DeleteCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final CreateGroupItemLongClickListener longClickListener;

    DeleteCancelClickListener(CreateGroupItemLongClickListener creategroupitemlongclicklistener) {
        this.longClickListener = creategroupitemlongclicklistener;
    }

    /**
     * AlertDialog closes itself after any button press, so no dismiss call is needed here.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
