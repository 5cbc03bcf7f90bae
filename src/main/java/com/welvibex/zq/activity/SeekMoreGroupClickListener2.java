/*
 * Butter Knife click binding for SeekMoreGroupActivity. It passes debounced clicks to the
 * activity's own onClick with the tapped view.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SeekMoreGroupClickListener2 extends DebouncingOnClickListener {
    final SeekMoreGroupActivity activity;
    final SeekMoreGroupActivity$$ViewInjector injector;

    SeekMoreGroupClickListener2(SeekMoreGroupActivity$$ViewInjector seekMoreGroupActivity$$ViewInjector, SeekMoreGroupActivity seekMoreGroupActivity) {
        this.injector = seekMoreGroupActivity$$ViewInjector;
        this.activity = seekMoreGroupActivity;
    }

    @Override
    public final void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so quick
        // repeated taps don't each reach the activity.
        this.activity.onClick(view);
    }
}
