/*
 * Sends a debounced click on to CrowdInvestActivity.onDeductionAllClicked. ButterKnife's base
 * class drops clicks that come too soon after another, and the stored injector is not read when
 * the click is handled.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CrowdInvestDeductionAllClickListener extends DebouncingOnClickListener
{
    final CrowdInvestActivity$$ViewInjector viewInjector;
    final CrowdInvestActivity activity;

    CrowdInvestDeductionAllClickListener(final CrowdInvestActivity$$ViewInjector injector, final CrowdInvestActivity activity)
    {
        this.viewInjector = injector;
        this.activity = activity;
    }
    
    @Override
    public final void doClick(final View view)
    {
        this.activity.onDeductionAllClicked();
    }
}
