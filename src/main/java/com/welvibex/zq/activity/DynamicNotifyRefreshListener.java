/*
 * Pull-to-refresh handler that asks the presenter to load the first page for the logged-in user,
 * or ends the refresh at once when nobody is logged in.
 */
package com.welvibex.zq.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welvibex.zq.ApplicationContext;

final class DynamicNotifyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DynamicNotifyActivity activity;

    DynamicNotifyRefreshListener(DynamicNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Disabling the layout blocks a second pull while this one is in progress.
        activity.mRefreshLayout.setEnabled(false);
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            activity.presenter.loadFirstPage(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        } else {
            // Without a login there is nothing to load, so the refresh is closed here.
            activity.finishRefresh();
        }
    }

}
