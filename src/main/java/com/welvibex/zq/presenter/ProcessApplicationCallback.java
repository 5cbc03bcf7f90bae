/*
 * Handles a response carrying a GroupApplication for GroupEnterApplicationPresenter. Success shows
 * the application on the view, and failure shows the error message. Both paths call
 * DataViewCallbacks.register on the presenter and hide loading before anything else is shown.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.GroupApplication;

public final class ProcessApplicationCallback implements ApiCallback {
    final GroupEnterApplicationPresenter presenter;

    @Override
    public final void onSuccess(Object data) {
        // The cast expects the request to have been typed to return a GroupApplication.
        GroupApplication application = (GroupApplication) data;
        DataViewCallbacks.register(this.presenter);
        this.presenter.view.hideLoading();
        this.presenter.view.showApplication(application);
    }

    @Override
    public final void onFailure(String msg, int code) {
        DataViewCallbacks.register(this.presenter);
        presenter.view.hideLoading();
        presenter.view.showError(msg);
    }

    public ProcessApplicationCallback(GroupEnterApplicationPresenter presenter) {
        this.presenter = presenter;
    }
}
