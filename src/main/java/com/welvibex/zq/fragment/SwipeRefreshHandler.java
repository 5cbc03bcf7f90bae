/*
 * Pull-to-refresh handler for SocialFragment. It first turns off further pulls. When a user is
 * logged in, it asks the fragment's presenter to load that user's history. Otherwise it stops the
 * spinner and turns pulling back on at once.
 */
package com.welvibex.zq.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welvibex.zq.ApplicationContext;

final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

	final SocialFragment fragment;

	SwipeRefreshHandler(SocialFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		// Disabling first stops a second pull while the history loads; the logged-in path does not
		// turn it back on here, so it stays off until something else re-enables it.
		fragment.refreshLayout.setEnabled(false);
		// if logged in
		if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
			// refresh!
			fragment.presenter.loadHistory(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
		} else {
			// hide refresh icon
			fragment.refreshLayout.setRefreshing(false);
			// enable the pull-refresh
			fragment.refreshLayout.setEnabled(true);
		}
	}

}
