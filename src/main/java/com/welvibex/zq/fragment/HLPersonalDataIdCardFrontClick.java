/*
 * Butter Knife debounced click listener that passes the clicked view to
 * HLPersonalDataFragment.uploadIdCardFront; DebouncingOnClickListener drops rapid repeat clicks so
 * one tap starts one upload.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLPersonalDataIdCardFrontClick extends DebouncingOnClickListener {
    final HLPersonalDataFragment$$ViewInjector injector;
    final HLPersonalDataFragment fragment;

    HLPersonalDataIdCardFrontClick(HLPersonalDataFragment$$ViewInjector injector, HLPersonalDataFragment target) {
        this.injector = injector;
        fragment = target;
    }

    @Override
    public void doClick(View p1) {
        fragment.uploadIdCardFront(p1);
    }
}
