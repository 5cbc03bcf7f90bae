/*
 * Copies the school name chosen in SchoolChooseDialog into the fragment's edit data and its text
 * view.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.widget.SchoolChooseDialog;

final class SchoolNameSelectedListener implements SchoolChooseDialog.SchoolChosenListener {
    final HLSchoolDataFragment fragment;

    SchoolNameSelectedListener(HLSchoolDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSchoolChosen(String schoolName) {
        fragment.editData.setSchoolName(schoolName);
        // Both the model and the label are set, so the visible name matches the data the fragment
        // holds.
        fragment.mTextSchoolName.setText(schoolName);
    }
}
