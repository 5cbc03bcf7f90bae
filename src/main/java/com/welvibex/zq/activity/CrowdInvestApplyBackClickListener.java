/*
 * Sends the apply screen's back button to onBackClicked. It goes through Butter Knife's
 * DebouncingOnClickListener, which drops repeated clicks that come before the previous one has
 * been handled.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CrowdInvestApplyBackClickListener extends DebouncingOnClickListener {
    final CrowdInvestApplyActivity$$ViewInjector viewInjector;
    final CrowdInvestApplyActivity activity;

    CrowdInvestApplyBackClickListener(CrowdInvestApplyActivity$$ViewInjector activity$$ViewInjector, CrowdInvestApplyActivity activity) {
        this.viewInjector = activity$$ViewInjector;
        this.activity = activity;
    }

    /**
     * doClick is overridden instead of onClick because the base class's onClick applies the
     * debounce and then calls it.
     */
    @Override
    public final void doClick(View v) {
        this.activity.onBackClicked();
    }
}
