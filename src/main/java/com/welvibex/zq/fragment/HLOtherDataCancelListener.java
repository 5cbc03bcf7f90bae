/*
 * Dialog button listener whose onClick does nothing, so choosing it leaves the fragment and its
 * data unchanged.
 */
package com.welvibex.zq.fragment;

import android.content.DialogInterface;

final class HLOtherDataCancelListener implements DialogInterface.OnClickListener {
    final HLOtherDataFragment fragment;

    HLOtherDataCancelListener(HLOtherDataFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
