/*
 * Butter Knife click binding that forwards a debounced click to
 * DiamondFansIncomeDetailsActivity.shareClick, passing the clicked view.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiamondFansShareClickListener extends DebouncingOnClickListener {
    final DiamondFansIncomeDetailsActivity$$ViewInjector diamondFansIncomeDetailsViewInjector;
    final DiamondFansIncomeDetailsActivity activity;

    DiamondFansShareClickListener(DiamondFansIncomeDetailsActivity$$ViewInjector diamondfansincomedetailsviewinjector, DiamondFansIncomeDetailsActivity diamondfansincomedetailsactivity) {
        super();
        this.diamondFansIncomeDetailsViewInjector = diamondfansincomedetailsviewinjector;
        this.activity = diamondfansincomedetailsactivity;
    }

    /**
     * DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start sharing
     * twice.
     */
    @Override
    public final void doClick(View view) {
        activity.shareClick(view);
    }
}
