/*
 * Completes one peer-search page. It hides loading and passes the results, the page offset and the
 * request's hasMore flag to the view; a failure shows the error as a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;

import java.util.List;

final class PeerSearchCallback implements ApiCallback
{
    final PeerSearchPresenter presenter;
    final int offset;

    PeerSearchCallback(final PeerSearchPresenter pCalss, final int offset)
    {
        this.presenter = pCalss;
        this.offset = offset;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final List<SingleRelationalPeerWithStatus> searchResultLit = (List<SingleRelationalPeerWithStatus>) data;
        this.presenter.view.hideLoading();
        // hasMore is read from the presenter's shared request when the reply arrives, not when the
        // search was started.
        this.presenter.view.showUsers(searchResultLit, this.offset, this.presenter.request.hasMore());
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(error);
    }
}
