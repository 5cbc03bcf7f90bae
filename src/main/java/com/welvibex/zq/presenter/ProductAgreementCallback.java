/*
 * Shows the agreement text returned for a product through the presenter's TextResultView, or the
 * error message on failure.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

final class ProductAgreementCallback implements ApiCallback
{
    final ProductAgreementPresenter presenter;

    ProductAgreementCallback(final ProductAgreementPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        // Cast straight to String, matching the String.class given when the request was built.
        final String agreemenVersion = (String) data;
        this.presenter.view.showTip(agreemenVersion);
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.showMessage(error);
    }
}
