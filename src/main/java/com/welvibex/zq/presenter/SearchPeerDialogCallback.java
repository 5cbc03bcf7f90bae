/*
 * On success it opens a FollowListDialog built from the activity, the follow-list callback, the
 * returned list and the peer status captured at construction. On failure it shows the message as a
 * toast through SearchPresenter's view, and no dialog is created.
 */
package com.welvibex.zq.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.widget.FollowListDialog;

import java.util.List;

public final class SearchPeerDialogCallback implements ApiCallback {
    final Activity activity
    ;

    final SearchPresenter presenter
    ;

    final SingleRelationalPeerWithStatus peerStatus
    ;

    final DialogInterface.OnDismissListener dismissListener
    ;

    final FollowListDialog.FollowListCallback callback
    ;

    public SearchPeerDialogCallback(SearchPresenter presenter, Activity activity, FollowListDialog.FollowListCallback callback, SingleRelationalPeerWithStatus peerStatus, DialogInterface.OnDismissListener dismissListener) {
        this.presenter = presenter;
        this.activity = activity;
        this.callback = callback;
        this.peerStatus = peerStatus;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onSuccess(Object data) {
        FollowListDialog dlg = new FollowListDialog(this.activity, this.callback, (List) data, this.peerStatus);
        // The dismiss listener is assigned before show, so it is in place for any dismissal of
        // this dialog.
        dlg.onDismissListener = this.dismissListener;
        dlg.show();
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        this.presenter.view.showToast(message);
    }
}
