package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.InvestingCoupon;

import java.util.List;

/**
 * Shares onCouponsLoaded, showEnd and hideRefresh with BalanceView without a common supertype, so
 * change both together.
 */
public interface InvestingCouponView extends DataViewHolder {
    void showLoading();

    void showToast(String msg);

    void onCouponsLoaded(List<InvestingCoupon> coupons);

    void hideLoading();

    void showEmpty();

    void showRetry();

    void showEnd();

    void hideRefresh();
}
