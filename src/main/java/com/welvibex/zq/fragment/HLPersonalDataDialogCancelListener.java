/*
 * Dialog button listener with an empty onClick; choosing this button has no effect on
 * HLPersonalDataFragment.
 */
package com.welvibex.zq.fragment;

import android.content.DialogInterface;

final class HLPersonalDataDialogCancelListener implements DialogInterface.OnClickListener {
    final HLPersonalDataFragment fragment;

    HLPersonalDataDialogCancelListener(HLPersonalDataFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
    }
}
