/*
 * Finishes an envelope request for EnvelopePresenter. On success and on failure alike it first
 * releases the presenter's data-view id through DataViewCallbacks, then shows either the envelope
 * dialog or the error text.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.Envelope;

public final class EnvelopeCallback implements ApiCallback
{
    final EnvelopePresenter presenter;

    public EnvelopeCallback(final EnvelopePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final Envelope envelope = (Envelope) data;
        // Released before the view call, so the id is already freed even if showing the dialog
        // throws.
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.view.showEnvelopeDialog(envelope);
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.view.showError(error);
    }
}
