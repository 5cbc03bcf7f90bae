/*
 * Cancels the given dialog when a view inside it is clicked. The isShowing check skips a dialog
 * that is already gone, and the activity reference is not used.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.view.View;

final class OthersHomePageDialogCancelListener implements View.OnClickListener
{
    final OthersHomePageActivity activity;
    final AlertDialog dialog;

    OthersHomePageDialogCancelListener(final OthersHomePageActivity activity, final AlertDialog alertDialog)
    {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view)
    {
        if (this.dialog.isShowing())
        {
            this.dialog.cancel();
        }
    }
}
