/*
 * Click listener that closes the MyInvestedCouponActivity it holds by calling finish, whichever
 * view was clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CloseOnClickListener implements View.OnClickListener {
    final MyInvestedCouponActivity activity;

    CloseOnClickListener(MyInvestedCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
