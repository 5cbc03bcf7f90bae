/*
 * Handles the response to the envelope-detail request that EnvelopeDetailPresenter.load starts.
 * Both outcomes release the presenter's data-view id before touching the view. On success it adds
 * the number of receivers in the detail to the presenter's offset and shows the detail; on failure
 * it passes the message to the view's error display.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.EnvelopeDetail;

final class EnvelopeDetailCallback implements ApiCallback {
    final EnvelopeDetailPresenter presenter
    ;

    EnvelopeDetailCallback(EnvelopeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        EnvelopeDetail detail = (EnvelopeDetail) data;
        DataViewCallbacks.releaseViewId(this.presenter);
        EnvelopeDetailPresenter envelopeDetailPresenter = this.presenter;
        envelopeDetailPresenter.offset += detail.getReceivers().size();
        this.presenter.view.showDetail(detail);
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.view.onError(message);
    }
}
