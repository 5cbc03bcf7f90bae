/*
 * Shows the related peers returned for one peer in a PeerFollowDialog. The activity is passed as
 * the dialog's first two arguments and set as its dismiss listener.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class CrownFollowingRelationsCallback implements ApiCallback {
    final CrownFollowingActivity activity;
    final SingleRelationalPeer peer;

    CrownFollowingRelationsCallback(CrownFollowingActivity activity, SingleRelationalPeer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object result) {
        List children = (List) result;
        PeerFollowDialog dialog = new PeerFollowDialog(this.activity, this.activity, children, this.peer, true);
        dialog.onDismissListener = this.activity;
        dialog.show();
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        this.activity.toastIfAny(errorMessage);
        // Calls onDismiss with null so the activity takes the same path as for a closed dialog,
        // even though none was shown. onDismiss must therefore accept a null dialog.
        this.activity.onDismiss(null);
    }
}
