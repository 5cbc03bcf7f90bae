/*
 * Dialog button handler that finishes the activity held by the given HualeLoanTryCallback and
 * opens BindBankCardActivity from that same activity.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class BindBankCardClickListener implements android.content.DialogInterface.OnClickListener {
    final HualeLoanTryCallback callback;

    BindBankCardClickListener(HualeLoanTryCallback hualeloantrycallback) {
        this.callback = hualeloantrycallback;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Finishing the owning activity means pressing back on the bank card screen does not
        // return to it.
        callback.activity.finish();
        callback.activity.startActivity(new Intent(callback.activity, BindBankCardActivity.class));
    }
}
