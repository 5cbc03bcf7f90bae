/*
 * Subclassing Gson's TypeToken keeps Balance in the class signature, so getType() can give that
 * type to the withdrawal request's parser.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Balance;

final class BalanceTypeToken extends TypeToken<Balance> {
    final WithdrawalActivity activity;

    BalanceTypeToken(WithdrawalActivity withdrawalactivity) {
        super();
        activity = withdrawalactivity;
    }
}
