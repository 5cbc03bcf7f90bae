/*
 * Handles a reply that carries a SocialStatus for a peer-search action. After loading is hidden,
 * the status goes to view.onFollowSuccess together with the peer status and Lol captured at
 * construction. A failure hides loading and shows a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;

public final class PeerSocialStatusCallback implements ApiCallback
{
    final PeerSearchPresenter presenter;
    final SingleRelationalPeerWithStatus status;
    final Lol lol;

    public PeerSocialStatusCallback(final PeerSearchPresenter presenter, final SingleRelationalPeerWithStatus status, final Lol lol)
    {
        this.presenter = presenter;
        this.status = status;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final SocialStatus socialstatus = (SocialStatus) data;
        this.presenter.view.hideLoading();
        this.presenter.view.onFollowSuccess(socialstatus, this.status, this.lol);
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(error);
    }
}
