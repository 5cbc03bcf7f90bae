/*
 * Long-press handler for the group member grid that asks for confirmation before removing a
 * member's photo; the confirm button is handled by DeleteItemClickListener and cancel by
 * DeleteCancelClickListener.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zhongqian.zq.R;

final class CreateGroupItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final CreateGroupActivity activity;

    CreateGroupItemLongClickListener(CreateGroupActivity creategroupactivity) {
        this.activity = creategroupactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        // Only real member positions qualify; returning true consumes the long press, so no
        // ordinary click follows it.
        if (i < activity.members.size()) {
            (new AlertDialog.Builder(activity)).setTitle(R.string.confirm_delete).setMessage(R.string.confirm_delete_profile_photo).setPositiveButton(R.string.confirm, new DeleteItemClickListener(this, i)).setNegativeButton(R.string.cancel, new DeleteCancelClickListener(this)).show();
            return true;
        } else {
            // The add slot and beyond fall through here, so the press is not consumed.
            return false;
        }
    }
}
