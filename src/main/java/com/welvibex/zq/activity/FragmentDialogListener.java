/*
 * Dialog button handler for the user-data edit screen. It dismisses the dialog, then switches to
 * the given fragment, or finishes the activity when no fragment was given.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

class FragmentDialogListener implements DialogInterface.OnClickListener {
    final HLUserDataEditActivity activity;
    final Fragment fragment;

    FragmentDialogListener(HLUserDataEditActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog window from outliving the activity when finish()
        // follows.
        dialog.dismiss();
        if (fragment != null) {
            HLUserDataEditActivity.showFragment(activity, fragment);
        } else {
            activity.finish();
        }
    }
}
