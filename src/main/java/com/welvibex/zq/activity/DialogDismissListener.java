/*
 * Closes a dialog on the image screen whichever button is pressed, since the which argument is not
 * read.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final HLOtherDataImageShowActivity activity;

    DialogDismissListener(HLOtherDataImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
