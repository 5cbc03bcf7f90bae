/*
 * Handles the coupon-list response for FundingDetailPresenter. Loading is hidden on every outcome,
 * and a non-null list is stored on the presenter before the view is told it loaded.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

public final class FundingCouponListCallback
        implements ApiCallback {
    final FundingDetailPresenter presenter;

    @Override
    public final void onSuccess(Object data) {
        // The unchecked cast expects the API to deliver a List; any other type throws
        // ClassCastException.
        List coupons = (List) data;
        presenter.view.hideLoading();
        // A null list leaves the previously stored coupons in place and the view is not notified.
        if (coupons != null) {
            presenter.coupons = coupons;
            presenter.view.onCouponsLoaded(coupons);
        }
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.view.hideLoading();
        presenter.view.showToast(msg);
    }

    public FundingCouponListCallback(FundingDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
