/*
 * Sends debounced clicks on the QR code image to the fragment's onQRCodeImageClicked, which
 * collapses rapid repeated taps into a single call.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QRCodeImageClickListener extends DebouncingOnClickListener {
    final HLSchoolDataFragment$$ViewInjector viewInjector;
    final HLSchoolDataFragment fragment;

    QRCodeImageClickListener(HLSchoolDataFragment$$ViewInjector viewInjector, HLSchoolDataFragment fragment) {
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onQRCodeImageClicked();
    }
}
