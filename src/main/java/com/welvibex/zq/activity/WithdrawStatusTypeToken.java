/*
 * Gson type token for WithdrawStatus, usable wherever Gson needs a Type object. The activity field
 * is not read here.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.WithdrawStatus;

final class WithdrawStatusTypeToken extends TypeToken<WithdrawStatus> {

    final WithdrawalActivity activity;

    WithdrawStatusTypeToken(WithdrawalActivity activity) {
        this.activity = activity;
    }

}
