/*
 * Butter Knife debounced click listener that forwards a click to HLOtherDataFragment.onSubmit;
 * DebouncingOnClickListener drops rapid repeat clicks, so one tap submits once.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLOtherDataSubmitClick extends DebouncingOnClickListener {
    final HLOtherDataFragment$$ViewInjector injector;
    final HLOtherDataFragment fragment;

    HLOtherDataSubmitClick(HLOtherDataFragment$$ViewInjector injector, HLOtherDataFragment target) {
        this.injector = injector;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onSubmit();
    }
}
