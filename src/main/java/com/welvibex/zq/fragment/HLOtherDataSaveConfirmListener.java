/*
 * Confirms a save: disables the fragment's save button, then gives the fragment's edited data to
 * its presenter's submit, so the button cannot start a second submit meanwhile.
 */
package com.welvibex.zq.fragment;

import android.content.DialogInterface;

final class HLOtherDataSaveConfirmListener implements DialogInterface.OnClickListener {
    final HLOtherDataFragment fragment;

    HLOtherDataSaveConfirmListener(HLOtherDataFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.mBtnSave.setEnabled(false);
        fragment.presenter.submit(fragment.editedData);
    }
}
