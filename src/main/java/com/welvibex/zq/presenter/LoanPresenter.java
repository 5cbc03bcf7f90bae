/*
 * Sends an acceptLoan API request for a product and shows loading on the view first. The outcome
 * is left to LoanRequestCallback. Its data-view id is always 0, and setDataViewId ignores its
 * argument.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.LoadableView;

public final class LoanPresenter implements DataViewHolder {
    LoadableView view
    ;

    public LoanPresenter() {
    }

    public LoanPresenter(LoadableView view) {
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {
    }

    /**
     * Needs the constructor that takes a view, because the no-argument one leaves view null.
     * productId is sent as type, productName as info and productNum as loanNum.
     */
    public final void requestLoan(int productId, String productName, String productNum) {
        this.view.showLoading();
        ApiRequest request = ApiFactory.request(ApiEnum.acceptLoan, this);
        request.put("type", Integer.valueOf(productId));
        request.put("info", productName);
        request.put("loanNum", productNum);
        request.execute(new LoanRequestCallback(this));
    }
}
