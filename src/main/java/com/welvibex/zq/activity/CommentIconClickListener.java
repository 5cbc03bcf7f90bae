/*
 * Bound to one row of the dynamics list, it opens the details screen for that row's event, passing
 * the event id, whether the profile is the user's own, and the profile's user id.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class CommentIconClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter adapter;
    final int position;

    CommentIconClickListener(PersonalDynamics.DynamicsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The tapped row is stored on the activity before launching, since the result for request
        // code 1001 is delivered to the activity rather than to this listener.
        this.adapter.activity.pendingIndex = this.position;
        Intent intent = new Intent(this.adapter.activity, DynamicsDetailsActivity.class);
        intent.putExtra("eventId", this.adapter.activity.events.get(this.position).getEventId());
        intent.putExtra("isMySelf", this.adapter.activity.isOwnProfile);
        intent.putExtra("userId", this.adapter.activity.targetUserId);
        this.adapter.activity.startActivityForResult(intent, 1001);
    }
}
