/*
 * Butter Knife debounced click listener that calls HLPersonalDataFragment.closeNotify when its
 * view is clicked; rapid repeat clicks are dropped by DebouncingOnClickListener.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLPersonalDataCloseClick extends DebouncingOnClickListener {
    final HLPersonalDataFragment$$ViewInjector injector;
    final HLPersonalDataFragment fragment;

    HLPersonalDataCloseClick(HLPersonalDataFragment$$ViewInjector injector, HLPersonalDataFragment target) {
        this.injector = injector;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.closeNotify();
    }
}
