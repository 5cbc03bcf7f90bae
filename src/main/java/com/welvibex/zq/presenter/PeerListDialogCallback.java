/*
 * Opens a FollowListDialog once a list of Lol entries arrives. The constructor captures the
 * activity, dialog callback, peer status and dismiss listener, and on success all of them go to
 * the new dialog. On failure no dialog is created, and the error is shown as a toast through the
 * PeerSearchPresenter's view.
 */
package com.welvibex.zq.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.widget.FollowListDialog;

import java.util.List;

public final class PeerListDialogCallback implements ApiCallback
{
    final PeerSearchPresenter presenter;
    final Activity activity;
    final FollowListDialog.FollowListCallback dialogView;
    final SingleRelationalPeerWithStatus status;
    final DialogInterface.OnDismissListener dismissListener;

    public PeerListDialogCallback(final PeerSearchPresenter presenter, final Activity activity, final FollowListDialog.FollowListCallback dialogView, final SingleRelationalPeerWithStatus status, final DialogInterface.OnDismissListener dismissListener)
    {
        this.presenter = presenter;
        this.activity = activity;
        this.dialogView = dialogView;
        this.status = status;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        // Handed to the dialog unchanged, with no null or empty check.
        final List<Lol> followerList = (List<Lol>) data;
        final FollowListDialog followListDialog = new FollowListDialog(this.activity, this.dialogView, followerList, this.status);
        // Set before show, so the listener is in place for any dismissal of this dialog.
        followListDialog.onDismissListener = this.dismissListener;
        followListDialog.show();
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.showToast(error);
    }
}
