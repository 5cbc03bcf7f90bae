/*
 * Reports the outcome of a loan request to the presenter's view, hiding the loading indicator
 * before showing either the empty state or the error message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

final class LoanRequestCallback implements ApiCallback {
    final LoanPresenter presenter
    ;

    LoanRequestCallback(LoanPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Success ends in the empty state. The response data is not used.
     */
    @Override
    public final void onSuccess(Object data) {
        this.presenter.view.hideLoading();
        this.presenter.view.showEmpty();
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        this.presenter.view.hideLoading();
        // customerCode is ignored; only the message reaches the view.
        this.presenter.view.showError(message);
    }
}
