/*
 * ButterKnife debouncing listener for tab views on the user data edit screen; it passes the
 * clicked view to onTabClick so one handler can tell the tabs apart.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TabClickListener extends DebouncingOnClickListener {
    final HLUserDataEditActivity activity;
    final HLUserDataEditActivity$$ViewInjector injector;

    TabClickListener(HLUserDataEditActivity$$ViewInjector injector, HLUserDataEditActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View p0) {
        this.activity.onTabClick(p0);
    }
}
