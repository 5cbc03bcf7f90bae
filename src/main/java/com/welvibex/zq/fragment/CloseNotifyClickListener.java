/*
 * Sends debounced clicks from the notification close view to the fragment's closeNotify, so quick
 * repeated taps produce a single call.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseNotifyClickListener extends DebouncingOnClickListener {
    final HLSchoolDataFragment$$ViewInjector viewInjector;
    final HLSchoolDataFragment fragment;

    CloseNotifyClickListener(HLSchoolDataFragment$$ViewInjector viewInjector, HLSchoolDataFragment fragment) {
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.closeNotify();
    }
}
