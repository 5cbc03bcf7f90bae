/*
 * Gson TypeToken subclass that keeps the full generic type List<CfOrder> at runtime, which a plain
 * class literal cannot express.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.api.CfOrder;

import java.util.List;

final class MyCrowdFundingOrderListTypeToken extends TypeToken<List<CfOrder>> {
    final MyCrowdFundingDetailActivity activity;

    MyCrowdFundingOrderListTypeToken(MyCrowdFundingDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
