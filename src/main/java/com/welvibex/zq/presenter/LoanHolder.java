/*
 * Shared state for the loan screen: its view and the last Loan set by LoanCallback, which is null
 * until a load succeeds. The data view id is always 0.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.view.LoanView;

public final class LoanHolder implements com.welvibex.zq.api.DataViewHolder {
    public LoanView view;
    public Loan loan;

    public LoanHolder(LoanView loadingView) {
        view = loadingView;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {

    }
}
