/*
 * Static entry points for loan requests. Each method builds an ApiCall for one ApiEnum endpoint,
 * adds its named parameters with put, and then executes it with the caller's ActivityCallback.
 * Each method puts its parameters before it calls execute.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.dto.api.TryLoanDto;

public final class LoanApi {
    /**
     * 分页读取贷款单
     *
     * @param page     请求页
     * @param callback 回调
     */
    public static void loadLoans(int page, ActivityCallback<PageDto<Loan>> callback) {
        // PageLoanTypeToken.getType supplies the response type, because a plain Class literal
        // cannot carry the type argument of PageDto<Loan>.
        ApiCall<PageDto<Loan>> apiCall = new ApiCall<>(
                ApiEnum.getLoanList,
                new PageLoanTypeToken().getType()
        );
        // The page number is wrapped in a PageStatus under the key page, instead of being sent as
        // a bare int.
        apiCall.put("page", new PageStatus(page));
        apiCall.execute(callback);
    }

    /**
     * 贷款单确认
     *
     * @param loanNum  贷款申请标志
     * @param type     申请类型
     * @param callback 回调
     */
    public static void acceptLoan(String loanNum, int type, ActivityCallback callback) {
        // The ApiCall is raw here, so the callback is not checked against the TryLoanDto result
        // type.
        ApiCall apiCall = new ApiCall<>(ApiEnum.acceptLoan, TryLoanDto.class);
        apiCall.put("loanNum", loanNum);
        apiCall.put("type", type);
        apiCall.execute(callback);
    }

    /**
     * 试申请贷款
     *
     * @param callback 回调
     */
    public static void canLoan(ActivityCallback<TryLoanDto> callback) {
        // No parameters are added; the call is executed right after it is built.
        new ApiCall<>(ApiEnum.canLoan, TryLoanDto.class)
                .execute(callback);
    }
}
