/*
 * Completes the peer-data fetch that addPeerModel starts. On success it checks that the
 * placeholder row for the requested peerId still exists, copies getWealthRank2 into the wealth
 * rank and saves the model. It then posts update_user_msg_count. If the placeholder is gone, the
 * result is dropped.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.im.model.PeerModel;

import org.simple.eventbus.EventBus;

final class PeerDataCallback implements ApiCallback {
    PeerDataCallback(GetPersonMsgsProcessor paramGetPersonMsgsProcessor, String paramString) {
        owner = paramGetPersonMsgsProcessor;
        peerId = paramString;
    }

    final GetPersonMsgsProcessor owner;
    final String peerId;

    @Override
    public final void onFailure(String msg, int statusCode) {
        new StringBuilder().append(msg).append("--").append(statusCode);
    }

    @Override
    public final void onSuccess(Object data) {
        PeerModel peerModel = (PeerModel) data;
        PeerModel placeholder = this.owner.peerDao
                .getById(this.peerId);

        if (placeholder != null) {
            peerModel.setWealthRank(peerModel.getWealthRank2());
            this.owner.peerDao.save(peerModel);
            EventBus.getDefault().post(0, "update_user_msg_count");
        }
    }
}
