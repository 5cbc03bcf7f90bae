/*
 * Butter Knife click binding that forwards a debounced click to
 * DiamondFansIncomeDetailsActivity.backClick.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiamondFansBackClickListener extends DebouncingOnClickListener {
    final DiamondFansIncomeDetailsActivity$$ViewInjector diamondFansIncomeDetailsViewInjector;
    final DiamondFansIncomeDetailsActivity activity;

    DiamondFansBackClickListener(DiamondFansIncomeDetailsActivity$$ViewInjector diamondfansincomedetailsviewinjector, DiamondFansIncomeDetailsActivity diamondfansincomedetailsactivity) {
        super();
        this.diamondFansIncomeDetailsViewInjector = diamondfansincomedetailsviewinjector;
        this.activity = diamondfansincomedetailsactivity;
    }

    /**
     * DebouncingOnClickListener calls doClick only for the first click within a short window and
     * drops quick repeats.
     */
    @Override
    public final void doClick(View view) {
        activity.backClick();
    }
}
