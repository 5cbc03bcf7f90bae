/*
 * A Gson TypeToken that holds the generic type List<Receivable>, so a JSON array can be read into
 * that type despite erasure. The activity field is stored but not read.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Receivable;

import java.util.List;

final class FutureMonthlyIncomeTypeToken extends TypeToken<List<Receivable>>
{
    final FutureMonthlyIncomeActivity activity;

    FutureMonthlyIncomeTypeToken(final FutureMonthlyIncomeActivity activity)
    {
        super();
        this.activity = activity;
    }
}
