/*
 * Dialog button handler for the loan-try flow. Whatever button value it receives, it opens the
 * user-data edit screen from the callback's activity.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;

class StartUserDataEditListener implements DialogInterface.OnClickListener {
    final HualeLoanTryCallback callback;

    StartUserDataEditListener(HualeLoanTryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.startActivity(
                new Intent(callback.activity, HLUserDataEditActivity.class));
    }
}
