/*
 * Caches a loaded Loan in LoanHolder and shows it, then hides loading. On failure it hides loading
 * and shows the error.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Loan;

public final class LoanCallback implements ApiCallback {
    final LoanHolder holder;

    public LoanCallback(LoanHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        Loan loan = (Loan) data;
        // The loan is stored first, so the holder already holds the new loan while showLoan runs.
        holder.loan = loan;
        holder.view.showLoan(loan);
        holder.view.hideLoading();
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.hideLoading();
        holder.view.showError(msg);
    }
}
