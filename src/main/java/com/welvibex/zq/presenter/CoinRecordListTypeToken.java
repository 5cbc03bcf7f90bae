/*
 * Captures List<CoinRecord> as a full generic type through a Gson TypeToken subclass, so
 * CoinRecordPresenter can build its paged request with it.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.CoinRecord;

import java.util.List;

final class CoinRecordListTypeToken extends TypeToken<List<CoinRecord>> {
    final CoinRecordPresenter presenter;

    CoinRecordListTypeToken(CoinRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
