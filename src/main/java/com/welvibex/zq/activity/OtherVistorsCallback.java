/*
 * Shows the follow dialog for a tapped visitor. The returned peer list and the tapped peer go into
 * a PeerFollowDialog, whose dismissal is reported back to the activity.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class OtherVistorsCallback implements ApiCallback {

    final OtherVistorsActivity activity;

    final Peer peer;

    OtherVistorsCallback(OtherVistorsActivity activity, Peer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object result) {
        List returnPeer = (List) result;
        PeerFollowDialog peerFollowDialog = new PeerFollowDialog(activity, activity, returnPeer, peer);
        // Registering the activity as the dismiss listener lets it react when the dialog closes.
        peerFollowDialog.onDismissListener = activity;
        peerFollowDialog.show();
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        // On failure the pending lookup is cleared so the next tap is accepted.
        activity.loading = false;
    }
}
