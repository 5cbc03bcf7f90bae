/*
 * ButterKnife debouncing listener for the trash button on the image show screen; quick repeat taps
 * are dropped and each accepted tap calls onBtnTrashClicked on the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TrashClickListener extends DebouncingOnClickListener {
    final HLOtherDataImageShowActivity activity;
    final HLOtherDataImageShowActivity$$ViewInjector injector;

    TrashClickListener(HLOtherDataImageShowActivity$$ViewInjector injector, HLOtherDataImageShowActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View p0) {
        this.activity.onBtnTrashClicked();
    }
}
