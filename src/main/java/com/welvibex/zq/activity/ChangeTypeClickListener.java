/*
 * Forwards a debounced click to RedEnvelopeSendGroupActivity.onChangeTypeClicked, passing along
 * the clicked view. DebouncingOnClickListener drops rapid repeat clicks before they reach doClick,
 * so the type change is not triggered twice.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeTypeClickListener extends DebouncingOnClickListener {
    final RedEnvelopeSendGroupActivity$$ViewInjector injector;
    final RedEnvelopeSendGroupActivity activity;

    ChangeTypeClickListener(RedEnvelopeSendGroupActivity$$ViewInjector injector, RedEnvelopeSendGroupActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onChangeTypeClicked(view);
    }
}
