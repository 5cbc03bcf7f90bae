/*
 * Opens the details screen for a tapped group. It reads the GroupAbs from the adapter at that
 * position, so the cast needs GroupAbs items, and passes the group's id and name as the group_id
 * and GROUP_NAME extras.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.GroupAbs;

final class GroupItemClickListener3 implements AdapterView.OnItemClickListener {
    GroupItemClickListener3(GroupActivity groupActivity) {
        activity = groupActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupAbs groupAbs = (GroupAbs) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(activity, GroupDetailsActivity.class).putExtra("group_id", groupAbs.getGroupId()).putExtra("GROUP_NAME", groupAbs.getGroupName()));
    }

    final GroupActivity activity;
}
