/*
 * Handles the confirm click of the peer recommendation dialog: it reads the single-choice
 * adapter's selection, passes the owner's peer and the chosen candidate to the owner's listener,
 * then closes the dialog.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvibex.zq.adapter.SingleChoiceAdapter;

public final class DialogConfirmListener implements View.OnClickListener {
    final RecommendPeerDialog owner;
    final SingleChoiceAdapter adapter;
    final Context context;
    final AlertDialog dialog;

    public DialogConfirmListener(RecommendPeerDialog owner, SingleChoiceAdapter adapter, Context context, AlertDialog dialog) {
        super();
        this.owner = owner;
        this.adapter = adapter;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A negative position means no row is selected yet, so a short toast is shown (duration 0
        // is Toast.LENGTH_SHORT) and the dialog stays open.
        if(this.adapter.getSelectedPosition() < 0) {
            Toast.makeText(this.context, "请选择关注类型", 0).show();
        } else {
            try {
                if(this.owner.listener != null) {
                    // The selected position indexes owner.candidates directly, so adapter rows
                    // must be in the same order as that list. An exception here skips the cancel
                    // below and leaves the dialog open.
                    this.owner.listener.followPeer(this.owner.peer, this.owner.candidates.get(this.adapter.getSelectedPosition()));
                }

                if(this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.cancel();
                }
            } catch (Exception e) {
            }

        }
    }
}
