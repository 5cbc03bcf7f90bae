/*
 * Opens group details for a tapped search result, passing the group's id as group_id and its name
 * as GROUP_NAME.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.GroupAbsWithRelation;

final class SeekGroupItemClickListener implements AdapterView.OnItemClickListener {
  SeekGroupItemClickListener(SeekUserAndGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row is read from the adapter view, so it must be a GroupAbsWithRelation or the cast
    // throws.
    GroupAbsWithRelation groupAbsWithRelation = (GroupAbsWithRelation) parent.getItemAtPosition(position);
    activity.startActivity(new Intent(activity, GroupDetailsActivity.class)
        .putExtra("group_id", groupAbsWithRelation.getGroupId())
        .putExtra("GROUP_NAME", groupAbsWithRelation.getGroupName()));
  }

  private final SeekUserAndGroupActivity activity;
}
