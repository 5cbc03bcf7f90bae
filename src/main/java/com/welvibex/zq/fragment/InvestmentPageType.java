/*
 * A Gson TypeToken subclass whose getType() yields PageDto<Investment>, so the investment request
 * parses each response as a page of investments.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Investment;
import com.welvibex.zq.dto.api.PageDto;

final class InvestmentPageType extends TypeToken<PageDto<Investment>> {
    final InvestmentListFragment fragment;

    public InvestmentPageType(InvestmentListFragment investmentListFragment) {
        super();
        this.fragment = investmentListFragment;
    }
}
