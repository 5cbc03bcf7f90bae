/*
 * Confirms the deletion of one chosen member from the group-creation picker. The same index is
 * removed from members and selectedIds, then the header list and the remaining count are
 * refreshed.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DeleteItemClickListener implements DialogInterface.OnClickListener {

    final CreateGroupItemLongClickListener owner;

    final int index;

    DeleteItemClickListener(CreateGroupItemLongClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An exception from any step is swallowed, so the steps after it are skipped without any
        // message.
        try {
            owner.activity.members.remove(index);
            owner.activity.selectedIds.remove(index);
            owner.activity.headAdapter.notifyDataSetChanged();
            owner.activity.updateGroupCreateRemaining();
        } catch (Exception e) {

        }
    }
}
