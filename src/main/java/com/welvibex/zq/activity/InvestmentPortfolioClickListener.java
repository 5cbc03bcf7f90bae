/*
 * ButterKnife debouncing click listener for the crowd-invest apply screen; rapid repeat clicks are
 * ignored, and each accepted click calls investmentProtfolioClick on the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InvestmentPortfolioClickListener extends DebouncingOnClickListener {
    final CrowdInvestApplyActivity activity;
    final CrowdInvestApplyActivity$$ViewInjector injector;

    InvestmentPortfolioClickListener(CrowdInvestApplyActivity$$ViewInjector injector, CrowdInvestApplyActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View p0) {
        this.activity.investmentProtfolioClick();
    }
}
