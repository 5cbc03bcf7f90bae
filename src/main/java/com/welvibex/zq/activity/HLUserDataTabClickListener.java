/*
 * Routes taps on the user-data edit tabs to the activity's onTabClick. ButterKnife's
 * DebouncingOnClickListener calls doClick only for the first of rapid repeated clicks.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HLUserDataTabClickListener extends DebouncingOnClickListener {
    final HLUserDataEditActivity$$ViewInjector injector;
    final HLUserDataEditActivity activity;

    HLUserDataTabClickListener(HLUserDataEditActivity$$ViewInjector injector, HLUserDataEditActivity activity) {
        super();
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTabClick(view);
    }
}
