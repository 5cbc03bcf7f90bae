/*
 * Reply handler for a peer lookup. A returned list opens a follow dialog for the given peer; a
 * failure shows the message and clears the activity's requesting flag.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class SeekFriendCallback
        implements ApiCallback {
    final SeekFriendActivity activity;
    final Peer peer;

    SeekFriendCallback(SeekFriendActivity seekfriendactivity, Peer peer) {
        activity = seekfriendactivity;
        this.peer = peer;
    }

    public final void onSuccess(Object obj) {
        List peers = (List) obj;
        PeerFollowDialog peerfollowdialog = new PeerFollowDialog(activity, activity, peers, peer);
        // The activity is also the dismiss listener, so closing the dialog reports back to it.
        peerfollowdialog.onDismissListener = activity;
        peerfollowdialog.show();
    }

    public final void onFailure(String s, int i) {
        activity.toastIfAny(s);
        // Clearing the flag lets the activity start another request after an error.
        activity.requesting = false;
    }
}
