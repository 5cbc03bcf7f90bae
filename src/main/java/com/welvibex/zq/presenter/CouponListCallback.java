/*
 * Delivers a loaded list of investing coupons to the BalanceHolder's view. Loading is hidden in
 * both outcomes, and a failure shows the error message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.InvestingCoupon;

import java.util.List;

public final class CouponListCallback implements ApiCallback {
    final BalanceHolder holder;

    public CouponListCallback(BalanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        // This is an unchecked cast. Element types are not verified here, so a wrong element type
        // fails only when the view reads it.
        List<InvestingCoupon> coupons = (List<InvestingCoupon>) data;
        holder.view.hideLoading();
        holder.view.onCouponsLoaded(coupons);
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.hideLoading();
        holder.view.showMessage(msg);
    }
}
