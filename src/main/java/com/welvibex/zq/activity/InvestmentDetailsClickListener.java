/*
 * Butter Knife click binding for InvestmentDetailsActivity that forwards clicks to
 * onJoinEarningClick. DebouncingOnClickListener drops a click that comes before the previous one
 * has been re-enabled, so a quick double tap reaches the activity once.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InvestmentDetailsClickListener extends DebouncingOnClickListener {
    final InvestmentDetailsActivity$$ViewInjector injector;
    final InvestmentDetailsActivity activity;

    InvestmentDetailsClickListener(InvestmentDetailsActivity$$ViewInjector investmentdetailsactivity$$viewinjector, InvestmentDetailsActivity investmentdetailsactivity)
    {
        injector = investmentdetailsactivity$$viewinjector;
        activity = investmentdetailsactivity;
    }

    @Override
    public final void doClick(View view)
    {
        activity.onJoinEarningClick();
    }
}
