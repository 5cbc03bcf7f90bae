/*
 * A Gson type token for a List of InvestingCoupon, which keeps the element type available at
 * runtime. It also holds a BalanceHolder.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.InvestingCoupon;

import java.util.List;

public final class InvestingCouponTypeToken extends TypeToken<List<InvestingCoupon>> {
    final BalanceHolder holder;

    public InvestingCouponTypeToken(BalanceHolder holder) {
        this.holder = holder;
    }
}
