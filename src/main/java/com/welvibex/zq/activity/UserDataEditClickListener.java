/*
 * Debounced ButterKnife click listener for the user-data edit screen. It passes each clicked tab
 * view to the activity's tab handler, which tells the tabs apart by that view.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserDataEditClickListener extends DebouncingOnClickListener {

    final HLUserDataEditActivity activity;

    final HLUserDataEditActivity$$ViewInjector injector;

    UserDataEditClickListener(HLUserDataEditActivity$$ViewInjector injector, HLUserDataEditActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onTabClick(view);
    }
}
