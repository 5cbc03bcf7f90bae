/*
 * On success, shows a follow dialog listing the returned candidates for the chosen peer. The
 * activity is set as dismiss listener so it is told when the dialog closes. On failure, the
 * activity shows its load-error state.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

class FollowListCallback implements ApiCallback {
    final OtherFollowActivity activity;
    final Peer peer;

    FollowListCallback(OtherFollowActivity activity, Peer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public void onSuccess(Object result) {
        List candidates = (List) result;
        PeerFollowDialog dialog = new PeerFollowDialog(activity, activity, candidates, peer);
        dialog.onDismissListener = activity;
        dialog.show();
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        activity.showLoadError();
    }
}
