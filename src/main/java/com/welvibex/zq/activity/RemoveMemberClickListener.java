/*
 * Asks for confirmation before a group member is removed. The confirm button hands this listener,
 * with its adapter and row position, to the removal handler; cancel goes to a separate handler.
 */
package com.welvibex.zq.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zhongqian.zq.R;

class RemoveMemberClickListener implements View.OnClickListener {

    final GroupMembersActivity.MemberAdapter owner;
    final int position;

    RemoveMemberClickListener(GroupMembersActivity.MemberAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner.activity)
                .setMessage(R.string.warning_remove_member)
                .setPositiveButton(R.string.confirm, new GroupMemberRemoveClickListener(this))
                .setNegativeButton(R.string.cancel, new RemoveMemberCancelListener(this))
                .create()
                .show();
    }
}
