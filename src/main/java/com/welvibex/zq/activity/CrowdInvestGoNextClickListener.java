/*
 * Sends a debounced click on to CrowdInvestActivity.onGoNextClicked. ButterKnife's base class
 * drops clicks that come too soon after another, and the stored injector is not used by the click.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CrowdInvestGoNextClickListener extends DebouncingOnClickListener
{
    final CrowdInvestActivity$$ViewInjector viewInjector;
    final CrowdInvestActivity activity;

    CrowdInvestGoNextClickListener(final CrowdInvestActivity$$ViewInjector injector, final CrowdInvestActivity activity)
    {
        this.viewInjector = injector;
        this.activity = activity;
    }
    
    @Override
    public final void doClick(final View view)
    {
        this.activity.onGoNextClicked();
    }
}
