package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

public final class PresenterCallback implements ApiCallback {
    final PresenterHolder holder
    ;

    public PresenterCallback(PresenterHolder holder) {
        this.holder = holder;
    }

    /**
     * Both outcomes call setConfirmEnabled(true) and hide loading. Success then shows the empty state,
     * and failure shows the error.
     */
    @Override
    public final void onSuccess(Object data) {
        this.holder.view.hideLoading();
        this.holder.view.setConfirmEnabled(true);
        this.holder.view.showEmpty();
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        this.holder.view.setConfirmEnabled(true);
        this.holder.view.hideLoading();
        this.holder.view.showError(message);
    }
}
