package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that leaves the current screen for the loan page.
 */
final class LoanRedirectClickListener implements DialogInterface.OnClickListener {
    final HLUserDataTabRunnable runnable;

    LoanRedirectClickListener(HLUserDataTabRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 跳转到贷款页面
        runnable.activity.startActivity(new Intent(runnable.activity.getBaseContext(), HualeLoanActivity.class));
        // Finishing after startActivity makes the loan page replace this screen instead of
        // stacking above it.
        runnable.activity.finish();
    }
}
