/*
 * Click handler that closes the remittance plan screen by finishing its activity, which returns to
 * the screen that launched it.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class RemittancePlanCloseListener implements View.OnClickListener {
    final RemittancePlanActivity activity;

    RemittancePlanCloseListener(RemittancePlanActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
