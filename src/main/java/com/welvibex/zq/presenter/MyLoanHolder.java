/*
 * State for the personal loan screen: its view and the MyLoan last stored by MyLoanCallback, which
 * is null before the first success. The data view id is always 0.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.dto.MyLoan;
import com.welvibex.zq.view.MyLoanView;

public final class MyLoanHolder implements com.welvibex.zq.api.DataViewHolder {
    MyLoanView view;
    public MyLoan myLoan;

    public MyLoanHolder(MyLoanView view) {
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {

    }
}
