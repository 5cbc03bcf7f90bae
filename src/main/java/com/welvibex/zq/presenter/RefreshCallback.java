/*
 * Ends a refresh on FundingDetailPresenter's view. Success hides loading and the refresh
 * indicator, failure hides loading and shows the message, and both finish with showEmpty. The
 * response data is not used.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

public final class RefreshCallback implements ApiCallback {
    final FundingDetailPresenter presenter;

    @Override
    public final void onSuccess(Object data) {
        this.presenter.view.hideLoading();
        // hideRefresh is called only on success; the failure path leaves the refresh indicator as
        // it is.
        this.presenter.view.hideRefresh();
        this.presenter.view.showEmpty();
    }

    @Override
    public final void onFailure(String msg, int code) {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(msg);
        this.presenter.view.showEmpty();
    }

    public RefreshCallback(FundingDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
