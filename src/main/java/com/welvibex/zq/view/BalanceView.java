/*
 * Callbacks a balance screen receives: investment success with the resulting Balance, coupon
 * lists, messages and tips, plus loading, empty, retry, end and refresh states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.InvestingCoupon;

import java.util.List;

public interface BalanceView extends DataViewHolder {
    void showLoading();

    void onInvestSuccess(Balance balance);

    void showMessage(String msg);

    void onCouponsLoaded(List<InvestingCoupon> coupons);

    void hideLoading();

    void showTip(String tip);

    void showEmpty();

    void showRetry();

    void showEnd();

    void hideRefresh();
}
