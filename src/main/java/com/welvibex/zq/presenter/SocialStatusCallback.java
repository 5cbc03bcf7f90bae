/*
 * Handles a SocialStatus reply for SearchPresenter. After hiding loading, it passes the status to
 * view.onFollowSuccess together with the peer status and Lol captured at construction, or it shows
 * the error as a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;

public final class SocialStatusCallback implements ApiCallback
{
    final SearchPresenter presenter;
    final SingleRelationalPeerWithStatus status;
    final Lol lol;

    public SocialStatusCallback(final SearchPresenter presenter, final SingleRelationalPeerWithStatus status, final Lol lol)
    {
        this.presenter = presenter;
        this.status = status;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final SocialStatus socialStatus = (SocialStatus) data;
        this.presenter.view.hideLoading();
        this.presenter.view.onFollowSuccess(socialStatus, this.status, this.lol);
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(error);
    }
}
