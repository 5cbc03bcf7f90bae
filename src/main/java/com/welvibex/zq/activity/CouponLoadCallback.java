/*
 * Receives one page of invested coupons and appends it to the activity's list, then refreshes the
 * adapter. It then settles the list view's refresh and loading state and the empty-data text
 * before hiding the loading dialog. A failure toasts the description and ends the refresh.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.adapter.InvestedCouponAdapter;
import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class CouponLoadCallback implements ApiCallback {
final InvestedCouponAdapter adapter;
	final MyInvestedCouponActivity activity;

	CouponLoadCallback(MyInvestedCouponActivity activity, InvestedCouponAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onSuccess(Object result) {
		List coupons = (List) result;
		// Pages are appended rather than replaced, so a refresh has to clear activity.coupons
		// before loading again.
		activity.coupons.addAll(coupons);
		adapter.notifyDataSetChanged();
		activity.listView.stopRefresh();
		if (activity.couponRequest.hasMore()) {
			activity.listView.startLoading();
		}
		

		// The empty text follows the whole accumulated list, not this page, so an empty later page
		// keeps it hidden.
		if (activity.coupons.size() != 0)
			activity.noDataText.setVisibility(View.GONE);
		else
			activity.noDataText.setVisibility(View.VISIBLE);
		activity.hideLoadingDialog();

	}

	@Override
	public final void onFailure(String description, int errorCode) {
		activity.toastIfAny(description);
		activity.listView.stopRefresh();
		activity.hideLoadingDialog();
	}
}
