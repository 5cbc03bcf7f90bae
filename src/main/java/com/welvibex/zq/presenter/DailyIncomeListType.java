/*
 * Gson type token capturing List<DailyIncome>; the stored presenter is not used by the token
 * itself.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.api.DailyIncome;

import java.util.List;

public final class DailyIncomeListType extends TypeToken<List<DailyIncome>>
{
    final AccountPresenter presenter;

    public DailyIncomeListType(final AccountPresenter presenter)
    {
        this.presenter = presenter;
    }
}
