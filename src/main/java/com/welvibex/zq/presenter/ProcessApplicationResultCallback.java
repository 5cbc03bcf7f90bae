/*
 * Reports the outcome of processApplication. Both paths register the presenter with
 * DataViewCallbacks again, reset the view and hide loading. Success then shows the action that was
 * sent, and failure shows the message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;

final class ProcessApplicationResultCallback implements ApiCallback {
    final GroupEnterApplicationPresenter presenter;

    final int action;

    /**
     * Taken from processApplication's moreInfo but not read by either callback method.
     */
    final String reason;

    @Override
    public final void onSuccess(Object data) {
        DataViewCallbacks.register(this.presenter);
        this.presenter.view.showEmpty();
        this.presenter.view.hideLoading();
        // The response data is ignored; the view learns the result from the action captured when
        // the request was sent.
        this.presenter.view.showResult(this.action);
    }

    @Override
    public final void onFailure(String msg, int code) {
        DataViewCallbacks.register(this.presenter);
        this.presenter.view.showEmpty();
        this.presenter.view.hideLoading();
        this.presenter.view.showError(msg);
    }

    ProcessApplicationResultCallback(GroupEnterApplicationPresenter presenter, int action, String reason) {
        this.presenter = presenter;
        this.action = action;
        this.reason = reason;
    }
}
