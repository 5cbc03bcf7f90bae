/*
 * A Gson type token describing Balance. It also carries a reference to a BalanceHolder.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Balance;

public final class BalanceTypeToken extends TypeToken<Balance> {
    final BalanceHolder holder;

    public BalanceTypeToken(BalanceHolder holder) {
        this.holder = holder;
    }
}
