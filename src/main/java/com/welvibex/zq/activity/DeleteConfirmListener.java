/*
 * Runs when the user confirms deleting a profile picture. It removes the entry at the stored
 * position from both picture lists and flags the activity as changed.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

  DeleteConfirmListener(DeleteItemLongClickListener holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Both lists share the same index. An out-of-range position is caught.
    try {
      holder.activity.profilePics.remove(position);
      holder.activity.profilePicsOrg.remove(position);
      holder.activity.iconAdapter.notifyDataSetChanged();
      holder.activity.changed = true;
    } catch (Exception e) {

    }

  }

  private final DeleteItemLongClickListener holder;
  private final int position;
}
