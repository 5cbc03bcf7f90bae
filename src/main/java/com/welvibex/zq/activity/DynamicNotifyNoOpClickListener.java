/*
 * Dialog button handler that does nothing, so pressing that button only lets the dialog close as
 * usual. The activity reference goes unused.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DynamicNotifyNoOpClickListener implements DialogInterface.OnClickListener {

    final DynamicNotifyActivity activity;

    DynamicNotifyNoOpClickListener(DynamicNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }

}
