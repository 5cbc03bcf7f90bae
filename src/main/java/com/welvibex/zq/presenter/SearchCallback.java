/*
 * Completes a search for SearchPresenter. Loading is hidden on both paths, then either the Search
 * result goes to showSearchResults or the error text is shown as a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Search;

final class SearchCallback implements ApiCallback
{
    final SearchPresenter presenter;

    SearchCallback(SearchPresenter searchlol)
    {
        super();
        this.presenter = searchlol;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final Search search = (Search) data;
        this.presenter.view.hideLoading();
        // The result is passed on without a null check.
        this.presenter.view.showSearchResults(search);
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(error);
    }
}
