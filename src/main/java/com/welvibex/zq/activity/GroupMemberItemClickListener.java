/*
 * Opens a member's profile from the group members list through the presenter's view.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.GroupMember;

final class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
  final GroupMembersActivity activity;

  GroupMemberItemClickListener(GroupMembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
      long arg3) {
    // The row id, not the position, is cast to int to look up the member. If the lookup returns
    // null, the tap does nothing.
    GroupMember item = activity.presenter.getMember((int) arg3);
    if (item != null) {
      activity.presenter.view.openProfile(item.getPeerId());
    }
  }
}
