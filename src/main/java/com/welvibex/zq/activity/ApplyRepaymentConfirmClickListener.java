/*
 * The view injector builds this listener with itself and the activity. When a click passes the
 * debounce, it calls the activity's OnConfirmClick. The injector is stored here but never read.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so a burst of rapid taps does not call OnConfirmClick twice.
 */
final class ApplyRepaymentConfirmClickListener extends DebouncingOnClickListener {
    final ApplyRepaymentActivity$$ViewInjector injector;
    final ApplyRepaymentActivity activity;

    ApplyRepaymentConfirmClickListener(ApplyRepaymentActivity$$ViewInjector injector, ApplyRepaymentActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.OnConfirmClick();
    }
}
