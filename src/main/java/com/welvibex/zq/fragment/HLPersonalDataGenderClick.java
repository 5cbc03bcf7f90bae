/*
 * Butter Knife debounced click listener that passes the clicked view to
 * HLPersonalDataFragment.onGenderClicked, letting the fragment tell which view was tapped; rapid
 * repeat clicks are dropped.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HLPersonalDataGenderClick extends DebouncingOnClickListener {
    final HLPersonalDataFragment$$ViewInjector injector;
    final HLPersonalDataFragment fragment;

    HLPersonalDataGenderClick(HLPersonalDataFragment$$ViewInjector injector, HLPersonalDataFragment target) {
        this.injector = injector;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onGenderClicked(view);
    }
}
