/*
 * Captures List<InvestingCoupon> as a full generic type through a Gson TypeToken subclass, keeping
 * the FundingDetailPresenter it was made for.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.InvestingCoupon;

import java.util.List;

public final class CouponListTypeToken extends TypeToken<List<InvestingCoupon>> {
    final FundingDetailPresenter presenter;

    public CouponListTypeToken(FundingDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
