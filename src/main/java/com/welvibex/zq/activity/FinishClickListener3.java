/*
 * Closes the investment detail screen when the view it is attached to is clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final InvestmentDetailActivity activity;

    FinishClickListener3(InvestmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
