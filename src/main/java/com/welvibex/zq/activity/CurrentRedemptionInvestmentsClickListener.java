/*
 * Starts MyInvestmentsActivity from the current redemption screen on click. This screen is not
 * finished, so it stays beneath the new one.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class CurrentRedemptionInvestmentsClickListener implements View.OnClickListener {
    final CurrentRedemptionActivity activity;

    CurrentRedemptionInvestmentsClickListener(CurrentRedemptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, MyInvestmentsActivity.class));
    }
}
