/*
 * Debounced click listener that forwards the clicked view itself to SeekMoreGroupActivity.onClick,
 * so one instance can serve several views.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SeekMoreGroupClickListener extends DebouncingOnClickListener {
    final SeekMoreGroupActivity$$ViewInjector injector;
    final SeekMoreGroupActivity activity;

    SeekMoreGroupClickListener(SeekMoreGroupActivity$$ViewInjector activity$$viewinjector, SeekMoreGroupActivity activity) {
        super();
        injector = activity$$viewinjector;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class filters repeated taps before this runs.
     */
    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
