/*
 * Finishes a group action on an AccountActionView. Both outcomes hide loading and end with
 * showEmpty. Success shows the toast text fixed at construction, while failure shows the server
 * message instead; the failure code is not used.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

public final class GroupAddCallback implements ApiCallback {
    final GroupPresenter presenter
    ;

    final String message
    ;

    public GroupAddCallback(GroupPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final void onSuccess(Object data) {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(this.message);
        this.presenter.view.showEmpty();
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        this.presenter.view.hideLoading();
        this.presenter.view.showError(message);
        this.presenter.view.showEmpty();
    }
}
