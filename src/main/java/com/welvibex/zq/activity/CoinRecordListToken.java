/*
 * Captures the generic type List<CoinRecord> through Gson's TypeToken subclassing, so a JSON array
 * can be parsed into coin records.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.CoinRecord;

import java.util.List;

class CoinRecordListToken extends TypeToken<List<CoinRecord>> {
    final JJBCurrencyDetailActivity activity;

    CoinRecordListToken(JJBCurrencyDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
