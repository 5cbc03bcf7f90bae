/*
 * Click handler in LoanDetailsActivity bound to one action type, which it stores in actionType.
 * For 1 or 2 it calls loanModel.requestLoan with that type, an empty string and the intent's
 * loanNum; any other type only sets actionType.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class LoanTypeClickListener
        implements android.view.View.OnClickListener
{

    final int type;
    final LoanDetailsActivity activity;

    LoanTypeClickListener(LoanDetailsActivity loandetailsactivity, int i)
    {
        activity = loandetailsactivity;
        type = i;
    }

    @Override
    public final void onClick(View view)
    {
        activity.actionType = type;
        if (1 == type)
            activity.loanModel.requestLoan(1, "", activity.getIntent().getStringExtra("loanNum"));
        else
        if (2 == type)
            activity.loanModel.requestLoan(2, "", activity.getIntent().getStringExtra("loanNum"));
    }
}
