/*
 * Sends debounced clicks on the submit view to the fragment's onSubmit, so rapid repeated taps
 * produce a single call.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
    final HLSchoolDataFragment$$ViewInjector viewInjector;
    final HLSchoolDataFragment fragment;

    SubmitClickListener(HLSchoolDataFragment$$ViewInjector viewInjector, HLSchoolDataFragment fragment) {
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onSubmit();
    }
}
