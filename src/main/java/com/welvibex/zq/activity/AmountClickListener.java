/*
 * Forwards a debounced click to InvestmentDetailsActivity.onAmountClick. DebouncingOnClickListener
 * passes only the first of a rapid burst of clicks to doClick, so a double tap does not run the
 * handler twice.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AmountClickListener extends DebouncingOnClickListener {
    final InvestmentDetailsActivity$$ViewInjector injector;
    final InvestmentDetailsActivity activity;

    AmountClickListener(InvestmentDetailsActivity$$ViewInjector injector, InvestmentDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onAmountClick();
    }
}
