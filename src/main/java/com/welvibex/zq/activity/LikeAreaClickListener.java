/*
 * Opens the details screen of one dynamics event for a result. It first stores the item position
 * in the activity's pendingIndex, then passes the event id, whether the profile is the user's own,
 * and the target user id.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class LikeAreaClickListener implements View.OnClickListener {
    LikeAreaClickListener(PersonalDynamics.DynamicsAdapter dynamicsAdapter, int pos) {
        parent = dynamicsAdapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        parent.activity.pendingIndex = position;
        Intent intent = new Intent(parent.activity, DynamicsDetailsActivity.class);
        intent.putExtra("eventId", parent.activity.events.get(position).getEventId());
        intent.putExtra("isMySelf", parent.activity.isOwnProfile);
        intent.putExtra("userId", parent.activity.targetUserId);
        // The outcome comes back to the activity's onActivityResult with request code 1001.
        parent.activity.startActivityForResult(intent, 1001);
    }

    final PersonalDynamics.DynamicsAdapter parent;
    final int position;
}
