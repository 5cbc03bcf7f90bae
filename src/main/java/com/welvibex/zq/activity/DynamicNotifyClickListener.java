/*
 * Debounced ButterKnife click listener that passes the clicked view itself to
 * DynamicNotifyActivity.onClick. The injector field is not read here.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DynamicNotifyClickListener extends DebouncingOnClickListener {

    final DynamicNotifyActivity$$ViewInjector injector;
    final DynamicNotifyActivity activity;

    DynamicNotifyClickListener(DynamicNotifyActivity$$ViewInjector injector, DynamicNotifyActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }

}
