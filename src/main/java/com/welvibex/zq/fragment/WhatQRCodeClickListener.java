/*
 * Sends debounced clicks on the "what is a QR code" view to the fragment's onWhatQRCodeClicked,
 * which collapses rapid repeated taps.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WhatQRCodeClickListener extends DebouncingOnClickListener {
    final HLSchoolDataFragment$$ViewInjector viewInjector;
    final HLSchoolDataFragment fragment;

    WhatQRCodeClickListener(HLSchoolDataFragment$$ViewInjector viewInjector, HLSchoolDataFragment fragment) {
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onWhatQRCodeClicked();
    }
}
