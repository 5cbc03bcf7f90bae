/*
 * Debounced ButterKnife click listener that forwards a tap on its bound view to the activity's
 * ruleClick(). The injector reference is stored but never read by doClick.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiamondRuleClickListener extends DebouncingOnClickListener {

    final DiamondFansIncomeDetailsActivity$$ViewInjector injector;
    final DiamondFansIncomeDetailsActivity activity;

    DiamondRuleClickListener(DiamondFansIncomeDetailsActivity$$ViewInjector injector, DiamondFansIncomeDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.ruleClick();
    }

}
