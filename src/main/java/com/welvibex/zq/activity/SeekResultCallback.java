/*
 * Follow-list lookup callback for SeekActivity that shows a PeerFollowDialog for the chosen peer.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class SeekResultCallback implements ApiCallback {
    final Peer peer;
    final SeekActivity activity;

    SeekResultCallback(SeekActivity activity, Peer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object object) {
        // The raw result list goes straight to the dialog, and the activity serves as context, as
        // the second constructor argument and as the dismiss listener. requesting is not changed
        // on this path.
        List lolList = (List) object;
        PeerFollowDialog dialog = new PeerFollowDialog(activity, activity, lolList, peer);
        dialog.onDismissListener = activity;
        dialog.show();
    }

    @Override
    public final void onFailure(String string, int code) {
        activity.toastIfAny(string);
        // Failure shows the message and clears requesting.
        activity.requesting = false;
    }
}
