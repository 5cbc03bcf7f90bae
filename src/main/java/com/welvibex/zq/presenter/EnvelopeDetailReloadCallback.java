/*
 * Handles an envelope-detail response and ends in showReceiveResult instead of showDetail. On
 * success it releases the presenter's data-view id, adds the receiver count of the detail to the
 * presenter's offset and passes the detail to the view. On failure it releases the id and shows
 * the message as an error.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.EnvelopeDetail;

public final class EnvelopeDetailReloadCallback implements ApiCallback {
    final EnvelopeDetailPresenter presenter
    ;

    public EnvelopeDetailReloadCallback(EnvelopeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        EnvelopeDetail detail = (EnvelopeDetail) data;
        DataViewCallbacks.releaseViewId(this.presenter);
        EnvelopeDetailPresenter envelopeDetailPresenter = this.presenter;
        envelopeDetailPresenter.offset += detail.getReceivers().size();
        this.presenter.view.showReceiveResult(detail);
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.view.onError(message);
    }
}
