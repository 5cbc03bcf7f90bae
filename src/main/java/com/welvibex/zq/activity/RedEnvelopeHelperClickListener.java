/*
 * Debounced click binding for the red envelope dialog. Each accepted click passes the clicked view
 * to the helper's onViewClicked, so the helper can tell views apart by the view it receives.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RedEnvelopeHelperClickListener extends DebouncingOnClickListener {
    final RedEnvelopeDialogViewHelper$$ViewInjector injector;
    final RedEnvelopeDialogViewHelper helper;

    RedEnvelopeHelperClickListener(RedEnvelopeDialogViewHelper$$ViewInjector injector, RedEnvelopeDialogViewHelper helper) {
        super();
        this.injector = injector;
        this.helper = helper;
    }

    @Override
    public final void doClick(View view) {
        helper.onViewClicked(view);
    }
}
