/*
 * Click handler on the available-balance screen that opens DiaLogMoneyActivity and keeps the
 * balance screen on the back stack.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class DialogMoneyClickListener implements View.OnClickListener {
    final AvailableBalanceActivity activity;

    DialogMoneyClickListener(AvailableBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, DiaLogMoneyActivity.class));
    }
}
