/*
 * Butter Knife click binding for HLUserDataEditActivity. It passes each debounced click to the
 * activity's onTabClick with the tapped view.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLUserDataEditClickListener extends DebouncingOnClickListener {
    final HLUserDataEditActivity activity;
    final HLUserDataEditActivity$$ViewInjector injector;

    HLUserDataEditClickListener(HLUserDataEditActivity$$ViewInjector hLUserDataEditActivity$$ViewInjector, HLUserDataEditActivity hLUserDataEditActivity) {
        this.injector = hLUserDataEditActivity$$ViewInjector;
        this.activity = hLUserDataEditActivity;
    }

    @Override
    public final void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so rapid
        // repeated taps don't each reach onTabClick.
        this.activity.onTabClick(view);
    }
}
