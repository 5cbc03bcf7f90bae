/*
 * Gson type token for List<InvestingCoupon>. Subclassing keeps the element type available at
 * runtime, so JSON arrays parse into that generic list.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.InvestingCoupon;

import java.util.List;

final class MyInvestedCouponTypeToken extends TypeToken<List<InvestingCoupon>> {
    final MyInvestedCouponActivity activity;

    MyInvestedCouponTypeToken(MyInvestedCouponActivity myInvestedCouponActivity) {
        this.activity = myInvestedCouponActivity;
    }
}
