/*
 * Gson type token that captures WithdrawStatus for the recharge screen, for parsing a JSON object
 * into that type.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.WithdrawStatus;

final class WithdrawStatusTypeToken2 extends TypeToken<WithdrawStatus> {
    final RechargeActivity activity;

    WithdrawStatusTypeToken2(RechargeActivity activity) {
        this.activity = activity;
    }
}
