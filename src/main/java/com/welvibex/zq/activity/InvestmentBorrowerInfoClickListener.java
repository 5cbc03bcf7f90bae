/*
 * Click binding for the borrower information view. The ButterKnife debouncing base drops a rapid
 * repeat click, and each accepted click calls onBorrowerInformationClick on the details activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

//借款人信息
final class InvestmentBorrowerInfoClickListener extends DebouncingOnClickListener {
    final InvestmentDetailsActivity$$ViewInjector injector;
    final InvestmentDetailsActivity activity;

    InvestmentBorrowerInfoClickListener(InvestmentDetailsActivity$$ViewInjector injector, InvestmentDetailsActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onBorrowerInformationClick();
    }
}
