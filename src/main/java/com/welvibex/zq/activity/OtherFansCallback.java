/*
 * Handles the reply for the other-fans screen. On success it shows a follow dialog built from the
 * returned cards for the given peer. On failure it clears the screen's loading flag.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class OtherFansCallback implements ApiCallback {

    final OtherFansActivity activity;
    final Peer peer;

    OtherFansCallback(OtherFansActivity activity, Peer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object o) {
        List cards = (List) o;
        // The activity serves as both the context and the second argument, and is also set as the
        // dismiss listener, so it learns when the dialog closes.
        PeerFollowDialog dialog = new PeerFollowDialog(activity, activity, cards, peer);
        dialog.onDismissListener = activity;
        dialog.show();
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        // Only the failure path resets the loading flag here.
        activity.loading = false;
    }
}
