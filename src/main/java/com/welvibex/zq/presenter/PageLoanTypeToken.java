/*
 * A Gson type token for a PageDto of Loan, which keeps the generic type available at runtime.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.dto.api.PageDto;

final class PageLoanTypeToken extends TypeToken<PageDto<Loan>> {
}
