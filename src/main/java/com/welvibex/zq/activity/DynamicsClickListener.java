/*
 * Opens the detail screen of the event at a fixed position in PersonalDynamics' event list.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class DynamicsClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter holder;
    final int position;

    DynamicsClickListener(PersonalDynamics.DynamicsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final void onClick(View view) {
        // The position is stored in pendingIndex before launching, so the activity knows which
        // event the detail screen was about when the result for request code 1001 comes back.
        holder.activity.pendingIndex = position;
        Intent intent = new Intent(holder.activity, DynamicsDetailsActivity.class);
        intent.putExtra("eventId", holder.activity.events.get(position).getEventId());
        intent.putExtra("isMySelf", holder.activity.isOwnProfile);
        intent.putExtra("userId", holder.activity.targetUserId);
        holder.activity.startActivityForResult(intent, 1001);
    }
}
