package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the details of the event at this position, passing whether the profile is the user's own
 * and whose profile it is.
 */
final class DynamicsPhotoClickListener2 implements View.OnClickListener {
    DynamicsPhotoClickListener2(PersonalDynamics.DynamicsAdapter dynamicsAdapter, int pos) {
        parent = dynamicsAdapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        // Records the opened event's index before the details screen starts for result with
        // request code 1001.
        parent.personalDynamics.pendingIndex = position;
        Intent intent = new Intent(parent.personalDynamics, DynamicsDetailsActivity.class);
        intent.putExtra("eventId", parent.personalDynamics.events.get(position).getEventId());
        intent.putExtra("isMySelf", parent.personalDynamics.isOwnProfile);
        intent.putExtra("userId", parent.personalDynamics.targetUserId);
        parent.personalDynamics.startActivityForResult(intent, 1001);
    }

    final PersonalDynamics.DynamicsAdapter parent;
    final int position;
}
