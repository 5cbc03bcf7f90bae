/*
 * Gson TypeToken subclass that keeps the generic type List<InvestmentRecord> at runtime, so JSON
 * arrays can be parsed into typed records.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.InvestmentRecord;

import java.util.List;

final class InvestmentRecordListTypeToken extends TypeToken<List<InvestmentRecord>> {
    final TransactionRecordActivity activity;

    InvestmentRecordListTypeToken(TransactionRecordActivity transactionrecordactivity)
    {
        activity = transactionrecordactivity;
    }
}
