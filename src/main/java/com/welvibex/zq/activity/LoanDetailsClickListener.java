/*
 * Gives a view on the loan details screen a click listener whose handler changes nothing.
 */
package com.welvibex.zq.activity;

import android.view.View;

class LoanDetailsClickListener implements View.OnClickListener {
    final LoanDetailsActivity activity;

    LoanDetailsClickListener(LoanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored.
    }
}
