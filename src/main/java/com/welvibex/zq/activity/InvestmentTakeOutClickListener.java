/*
 * Debounced ButterKnife click listener that calls InvestmentDetailsActivity.onTakeOutClick when
 * the bound view is tapped. The injector field is kept but not read, and the view argument is
 * ignored.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InvestmentTakeOutClickListener extends DebouncingOnClickListener {

    final InvestmentDetailsActivity$$ViewInjector injector;
    final InvestmentDetailsActivity activity;

    InvestmentTakeOutClickListener(InvestmentDetailsActivity$$ViewInjector injector, InvestmentDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onTakeOutClick();
    }

}
