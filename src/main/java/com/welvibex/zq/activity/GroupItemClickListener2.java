/*
 * Opens the group details screen for the tapped group in the group list. It passes the group id
 * and name as extras.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.GroupAbs;

final class GroupItemClickListener2 implements AdapterView.OnItemClickListener {

    final GroupActivity activity;

    GroupItemClickListener2(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupAbs g = (GroupAbs) parent.getItemAtPosition(position);
        // The extras are keyed "group_id" and "GROUP_NAME" with different case, and the details
        // screen must read exactly these keys.
        activity.startActivity(new Intent(activity, GroupDetailsActivity.class).putExtra("group_id", g.getGroupId()).putExtra("GROUP_NAME", g.getGroupName()));
    }
}
