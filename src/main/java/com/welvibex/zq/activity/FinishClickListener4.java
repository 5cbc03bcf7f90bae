/*
 * Click handler that closes the available-balance screen it was created for.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class FinishClickListener4 implements View.OnClickListener {
    final AvailableBalanceActivity activity;

    FinishClickListener4(AvailableBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
