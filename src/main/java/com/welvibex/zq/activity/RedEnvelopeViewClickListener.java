/*
 * Debounced click listener from ButterKnife for the red-envelope dialog view, passing the clicked
 * view on to the helper's click handler.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base class ignores clicks that come right after another, so a quick double tap
 * calls doClick once.
 */
final class RedEnvelopeViewClickListener extends DebouncingOnClickListener {

    final RedEnvelopeDialogViewHelper helper;

    final RedEnvelopeDialogViewHelper$$ViewInjector injector;

    RedEnvelopeViewClickListener(RedEnvelopeDialogViewHelper$$ViewInjector injector, RedEnvelopeDialogViewHelper helper) {
        this.injector = injector;
        this.helper = helper;
    }

    @Override
    public final void doClick(View view) {
        helper.onViewClicked(view);
    }
}
