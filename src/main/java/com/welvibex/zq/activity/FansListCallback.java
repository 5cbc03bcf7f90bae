/*
 * Handles the fans-list request for a peer. On success it shows a PeerFollowDialog built from the
 * returned list and that peer. On failure it toasts the message and clears the activity's
 * isRequesting flag.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class FansListCallback implements ApiCallback {
    final FansActivity activity;
    final Peer peer;

    FansListCallback(FansActivity fansActivity, Peer peer) {
        this.activity = fansActivity;
        this.peer = peer;
    }

    @Override
    public final void onFailure(String str, int i) {
        this.activity.toastIfAny(str);
        this.activity.hideLoadingDialog();
        // Cleared so another request can be started after an error.
        this.activity.isRequesting = false;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.hideLoadingDialog();
        List list = (List) obj;
        PeerFollowDialog peerFollowDialog = new PeerFollowDialog(this.activity, this.activity, list, this.peer);
        // The activity is the dismiss listener, so it is told when the dialog closes.
        peerFollowDialog.onDismissListener = this.activity;
        peerFollowDialog.show();
    }
}
