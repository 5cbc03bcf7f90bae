/*
 * Butter Knife click binding that forwards a debounced click to
 * RedEnvelopeDialogViewHelper.onViewClicked with the clicked view.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RedEnvelopeClickListener extends DebouncingOnClickListener {
    final RedEnvelopeDialogViewHelper$$ViewInjector redEnvelopeDialogViewHelperInjector;
    final RedEnvelopeDialogViewHelper helper;

    RedEnvelopeClickListener(RedEnvelopeDialogViewHelper$$ViewInjector redenvelopedialogviewhelperviewinjector, RedEnvelopeDialogViewHelper redenvelopedialogviewhelper) {
        super();
        this.redEnvelopeDialogViewHelperInjector = redenvelopedialogviewhelperviewinjector;
        this.helper = redenvelopedialogviewhelper;
    }

    /**
     * DebouncingOnClickListener drops quick repeat taps, so the helper sees one click per short
     * window.
     */
    @Override
    public final void doClick(View view) {
        helper.onViewClicked(view);
    }
}
