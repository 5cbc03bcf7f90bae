/*
 * Holds a PaymentResultView for PresenterCallback to update after a request. Its data-view id is
 * always 0, and setDataViewId ignores its argument.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.PaymentResultView;

public final class PresenterHolder implements DataViewHolder {
    public PaymentResultView view
    ;

    public PresenterHolder(PaymentResultView view) {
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
