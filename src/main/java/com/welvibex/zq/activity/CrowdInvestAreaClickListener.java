/*
 * Click handler that forwards a tap on its view to the crowd-invest apply activity's areaClick.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CrowdInvestAreaClickListener extends DebouncingOnClickListener {
    final CrowdInvestApplyActivity$$ViewInjector injector;
    final CrowdInvestApplyActivity activity;

    CrowdInvestAreaClickListener(CrowdInvestApplyActivity$$ViewInjector crowdinvestapplyactivity$$viewinjector, CrowdInvestApplyActivity crowdinvestapplyactivity) {
        super();
        injector = crowdinvestapplyactivity$$viewinjector;
        activity = crowdinvestapplyactivity;
    }

    /**
     * ButterKnife's base class filters rapid repeat clicks before calling doClick; the clicked
     * view is not passed on.
     */
    @Override
    public final void doClick(View view) {
        activity.areaClick();
    }
}
