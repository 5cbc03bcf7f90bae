/*
 * Applies the education option chosen in a list dialog to the fragment's text view and its edit
 * data.
 */
package com.welvibex.zq.fragment;

import android.content.DialogInterface;

final class EducationChoiceListener implements DialogInterface.OnClickListener {
    final HLSchoolDataFragment fragment;
    final String[] items;

    EducationChoiceListener(HLSchoolDataFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which index points into the same items array that the dialog was built from, so both
        // targets receive the same entry.
        dialog.dismiss();
        fragment.mTextEducation.setText(items[which]);
        fragment.editData.setEducation(items[which]);
    }
}
