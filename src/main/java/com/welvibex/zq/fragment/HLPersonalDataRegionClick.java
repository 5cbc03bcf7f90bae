/*
 * Butter Knife debounced click listener that calls HLPersonalDataFragment.onRegionClicked without
 * passing the view; DebouncingOnClickListener drops rapid repeat clicks so one tap opens one
 * selection.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLPersonalDataRegionClick extends DebouncingOnClickListener {
    final HLPersonalDataFragment$$ViewInjector injector;
    final HLPersonalDataFragment fragment;

    HLPersonalDataRegionClick(HLPersonalDataFragment$$ViewInjector injector, HLPersonalDataFragment target) {
        this.injector = injector;
        fragment = target;
    }

    @Override
    public void doClick(View p1) {
        fragment.onRegionClicked();
    }
}
