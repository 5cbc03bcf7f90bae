/*
 * Shows a loaded MyLoan on the view, then stores it in MyLoanHolder. A failure shows the error and
 * keeps any earlier value.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.MyLoan;

public final class MyLoanCallback implements ApiCallback {
    final MyLoanHolder holder;

    public MyLoanCallback(MyLoanHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        MyLoan myLoan = (MyLoan) data;
        holder.view.showMyLoan(myLoan);
        holder.myLoan = myLoan;
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.showError(msg);
    }
}
