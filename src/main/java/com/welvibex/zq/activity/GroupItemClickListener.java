/*
 * Opens a group's detail screen when a row in GroupActivity's list is tapped.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.GroupAbs;

 final class GroupItemClickListener implements AdapterView.OnItemClickListener {
   final GroupActivity activity;

  GroupItemClickListener(GroupActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must supply GroupAbs items; the item's id and name are passed as the
		// "group_id" and "GROUP_NAME" extras.
		GroupAbs item = (GroupAbs) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity,
				GroupDetailsActivity.class).putExtra("group_id", item
				.getGroupId()).putExtra("GROUP_NAME", item.getGroupName()));
	}
}
