/*
 * On success it builds a PeerFollowDialog from the returned list for one peer, using
 * FollowActivity as both context and owner. It registers the activity as the dialog's dismiss
 * listener and shows it. On failure it shows the message, hides loading and clears isRemoving.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.PeerFollowDialog;

import java.util.List;

final class FollowLevelDialogCallback
        implements ApiCallback
{

    final FollowActivity activity;
    final Peer peer;

    FollowLevelDialogCallback(FollowActivity followactivity, Peer peer)
    {
        activity = followactivity;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        List result = (List)obj;
        obj = new PeerFollowDialog(activity, activity, result, peer, true);
        ((PeerFollowDialog) (obj)).onDismissListener = activity;
        ((PeerFollowDialog) (obj)).show();
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.toastIfAny(s);
        activity.hideLoadingDialog();
        // isRemoving is cleared only on this path; on success it stays as it was while the dialog
        // is open.
        activity.isRemoving = false;
    }
}
