/*
 * ButterKnife debouncing listener that ignores rapid repeat clicks and sends each accepted click
 * on the crowd-invest apply screen to the activity's submitClick; the injector is only held.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
    final CrowdInvestApplyActivity activity;
    final CrowdInvestApplyActivity$$ViewInjector injector;

    SubmitClickListener(CrowdInvestApplyActivity$$ViewInjector injector, CrowdInvestApplyActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View p0) {
        this.activity.submitClick();
    }
}
