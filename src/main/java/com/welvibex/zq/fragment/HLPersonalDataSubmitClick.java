/*
 * Butter Knife debounced click listener that forwards a click to HLPersonalDataFragment.onSubmit;
 * DebouncingOnClickListener drops rapid repeat clicks so one tap submits once.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLPersonalDataSubmitClick extends DebouncingOnClickListener {
    final HLPersonalDataFragment$$ViewInjector injector;
    final HLPersonalDataFragment fragment;

    HLPersonalDataSubmitClick(HLPersonalDataFragment$$ViewInjector injector, HLPersonalDataFragment target) {
        this.injector = injector;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onSubmit();
    }
}
