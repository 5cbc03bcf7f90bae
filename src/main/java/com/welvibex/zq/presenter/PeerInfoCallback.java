/*
 * Stores fetched peer info for ContactPagerPresenter. On success it releases the presenter's
 * data-view id and copies getWealthRank2 into the wealth rank field. It then inserts the peer
 * through the local peer DAO, so the stored row carries the copied value. Failure releases the id
 * without touching the store.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.im.model.PeerModel;

public final class PeerInfoCallback implements ApiCallback {
    final ContactPagerPresenter presenter
    ;

    public PeerInfoCallback(ContactPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        PeerModel peer = (PeerModel) data;
        DataViewCallbacks.releaseViewId(this.presenter);
        peer.setWealthRank(peer.getWealthRank2());
        this.presenter.remoteRepository.insert(peer);
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        DataViewCallbacks.releaseViewId(this.presenter);
        new StringBuilder().append(message).append("--").append(customerCode);
    }
}
