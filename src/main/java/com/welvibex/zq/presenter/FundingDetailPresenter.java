/*
 * Supplies a crowdfunding detail screen with values read from the arguments Bundle, a phone-number
 * holder created on first use, and a coupon list filled in by FundingCouponListCallback. Balance
 * figures arrive as Bundle strings and are parsed and summed for display. The data-view id is
 * always 0, and setting it has no effect.
 */
package com.welvibex.zq.presenter;

import android.os.Bundle;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.CrowdFundingInfo;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.dto.QueryPhoneNumber;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.view.InvestingCouponView;

import java.util.List;

public final class FundingDetailPresenter implements DataViewHolder {
    public List<InvestingCoupon> coupons;

    public InvestingCouponView view;

    /**
     * Must be set before any of the Bundle-reading getters runs; the constructor leaves it null.
     */
    public Bundle arguments;

    /**
     * Until PhoneNumberCallback stores a real result, the first call creates an empty
     * QueryPhoneNumber and later calls return that same object.
     */
    public final QueryPhoneNumber getPhoneInfo() {
        if (phoneNumber == null) {
            phoneNumber = new QueryPhoneNumber();
        }
        return phoneNumber;
    }

    public final CrowdFundingInfo getCrowdFundingInfo() {
        return (CrowdFundingInfo) arguments.getSerializable("CrowdFundingInfo");
    }

    public final String getVirtualMoney() {
        return arguments.getString("VirtualMoney");
    }

    public final String getBalance() {
        return arguments.getString("Balance");
    }

    /**
     * Both strings go through parseDoubleSafe before they are added; for example, VirtualMoney
     * "10.5" and Balance "20" give 30.5, which is then formatted with the yuan pattern.
     */
    public final String getTotalBalance() {
        return FormatUtils.formatYuanPattern(
                FormatUtils.parseDoubleSafe(getVirtualMoney())
                        + FormatUtils.parseDoubleSafe(getBalance()));
    }

    public FundingDetailPresenter(InvestingCouponView investingCouponView) {
        view = investingCouponView;
    }

    /**
     * Formats the coupon's discount with zero decimal places.
     */
    public static String getCouponAmount(InvestingCoupon investingCoupon) {
        return NumberFormatUtil.format(investingCoupon.getDiscount(), 0);
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int dataViewId) {
    }

    /**
     * Package-private so that PhoneNumberCallback can replace it directly.
     */
    QueryPhoneNumber phoneNumber;// 电话号码
}
