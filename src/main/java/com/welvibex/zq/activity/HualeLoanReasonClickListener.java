package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class HualeLoanReasonClickListener implements DialogInterface.OnClickListener {
    final HualeLoanReasonActivity activity;

    HualeLoanReasonClickListener(HualeLoanReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // For a list dialog which is the tapped item's index. It counts only once 确定 confirms it.
        activity.checkedReason = which;
    }
}
