/*
 * OK-button listener for PeerFollowDialog: with nothing selected it shows a toast and leaves the
 * dialog open; otherwise it reports the group at the selected position through the owner's
 * callback and cancels the dialog.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvibex.zq.adapter.SingleChoiceAdapter;
import com.welvibex.zq.dto.Lol;

final class PeerFollowOkListener implements View.OnClickListener {
    final PeerFollowDialog owner;
    final SingleChoiceAdapter adapter;
    final Context context;
    final AlertDialog dialog;

    PeerFollowOkListener(PeerFollowDialog owner, SingleChoiceAdapter adapter, Context context, AlertDialog dialog) {
        this.owner = owner;
        this.adapter = adapter;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.getSelectedPosition() < 0) {
            Toast.makeText(context, "请选择", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if (owner.callback != null) {
                Lol group = owner.groups.get(adapter.getSelectedPosition());
                // With autoSubscribe false only onSelect runs; when true, a group whose code
                // equals "200" leads to onSubscribe with the peer alone, and any other group to
                // onSubscribeWithGroup.
                if (owner.autoSubscribe) {
                    // A null code compares false here, so it goes to onSubscribeWithGroup.
                    if ("200".equals(group.getCode())) {
                        owner.callback.onSubscribe(owner.peer);
                    } else {
                        owner.callback.onSubscribeWithGroup(owner.peer, group);
                    }
                } else {
                    owner.callback.onSelect(owner.peer, group);
                }
            }

            // Not reached if a callback throws; the catch then leaves the dialog open.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception t) {
        }
    }
}
