/*
 * Butter Knife click binding that forwards a debounced click to
 * HLOtherDataImageShowActivity.onBtnBackClicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLOtherDataImageShowClickListener extends DebouncingOnClickListener {
    final HLOtherDataImageShowActivity$$ViewInjector hlOtherDataImageShowInjector;
    final HLOtherDataImageShowActivity activity;

    HLOtherDataImageShowClickListener(HLOtherDataImageShowActivity$$ViewInjector hlotherdataimageshowviewinjector, HLOtherDataImageShowActivity hlotherdataimageshowactivity) {
        super();
        this.hlOtherDataImageShowInjector = hlotherdataimageshowviewinjector;
        this.activity = hlotherdataimageshowactivity;
    }

    /**
     * DebouncingOnClickListener drops rapid repeat taps, so the back action is not run twice.
     */
    @Override
    public final void doClick(View view) {
        activity.onBtnBackClicked();
    }
}
