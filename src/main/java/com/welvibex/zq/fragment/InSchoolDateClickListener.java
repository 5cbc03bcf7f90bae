/*
 * Sends debounced clicks on the in-school date view to the fragment's onInSchoolDateClicked, which
 * collapses rapid repeated taps into a single call.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InSchoolDateClickListener extends DebouncingOnClickListener {
    final HLSchoolDataFragment$$ViewInjector viewInjector;
    final HLSchoolDataFragment fragment;

    InSchoolDateClickListener(HLSchoolDataFragment$$ViewInjector viewInjector, HLSchoolDataFragment fragment) {
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onInSchoolDateClicked();
    }
}
