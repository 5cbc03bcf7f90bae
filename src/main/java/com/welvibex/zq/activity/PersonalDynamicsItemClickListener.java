/*
 * Opens the detail screen for one event in the dynamics list. It passes the event's eventId,
 * whether the profile is the user's own, and the target user id, and launches with request code
 * 1001.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class PersonalDynamicsItemClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter holder;
    final int eventIndex;

    PersonalDynamicsItemClickListener(PersonalDynamics.DynamicsAdapter holder, int eventIndex) {
        this.holder = holder;
        this.eventIndex = eventIndex;
    }

    public final void onClick(View v) {
        // pendingIndex is set on the activity before the launch and records which row of events
        // was opened.
        this.holder.activity.pendingIndex = this.eventIndex;
        Intent intent = new Intent(this.holder.activity, DynamicsDetailsActivity.class);
        intent.putExtra("eventId", this.holder.activity.events.get(this.eventIndex).getEventId());
        intent.putExtra("isMySelf", this.holder.activity.isOwnProfile);
        intent.putExtra("userId", this.holder.activity.targetUserId);
        this.holder.activity.startActivityForResult(intent, 1001);
    }
}
