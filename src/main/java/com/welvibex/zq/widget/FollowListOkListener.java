/*
 * OK-button listener for FollowListDialog: with no selected position it shows a toast and keeps
 * the dialog open; otherwise it passes the owner's status and the group at the selected position
 * to the callback, then cancels the dialog.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvibex.zq.adapter.FollowGroupAdapter;

final class FollowListOkListener implements View.OnClickListener {
    final FollowListDialog owner;
    final FollowGroupAdapter adapter;
    final Context context;
    final AlertDialog dialog;

    FollowListOkListener(FollowListDialog owner, FollowGroupAdapter adapter, Context context, AlertDialog dialog) {
        this.owner = owner;
        this.adapter = adapter;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.getSelectedPosition() < 0) {
            Toast.makeText(context, "请选择关注类型", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any exception here, such as a selected position outside groups, is swallowed, and the
        // dialog then stays open.
        try {
            if (owner.callback != null) {
                owner.callback.onSelect(owner.status, owner.groups.get(adapter.getSelectedPosition()));
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception t) {
        }
    }
}
