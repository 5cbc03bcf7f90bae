package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced like the other injected listeners, so a double tap calls onFinishClicked once.
 */
final class CrowdInvestBackClickListener extends DebouncingOnClickListener {
    final CrowdInvestActivity$$ViewInjector injector;
    final CrowdInvestActivity activity;

    CrowdInvestBackClickListener(CrowdInvestActivity$$ViewInjector injector, CrowdInvestActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onFinishClicked();
    }
}
