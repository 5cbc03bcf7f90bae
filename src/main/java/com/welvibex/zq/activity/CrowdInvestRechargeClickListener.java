package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing base drops a click that arrives while an earlier one is still pending,
 * so onViewClicked runs once per burst.
 */
final class CrowdInvestRechargeClickListener extends DebouncingOnClickListener {
    final CrowdInvestActivity$$ViewInjector injector;
    final CrowdInvestActivity activity;

    CrowdInvestRechargeClickListener(CrowdInvestActivity$$ViewInjector injector, CrowdInvestActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // The clicked view is passed through so the activity can branch on its id.
        activity.onViewClicked(view);
    }
}
