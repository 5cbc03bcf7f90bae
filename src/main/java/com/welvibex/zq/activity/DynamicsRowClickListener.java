/*
 * Opens DynamicsDetailsActivity for one row of the personal dynamics list and waits for a result
 * with request code 1001.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class DynamicsRowClickListener implements View.OnClickListener
{
    final PersonalDynamics.DynamicsAdapter holder;
    final int position;

    DynamicsRowClickListener(final PersonalDynamics.DynamicsAdapter holder, final int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view)
    {
        // The tapped position is stored in pendingIndex before launch, so the activity still knows
        // the row while the details screen is open.
        this.holder.activity.pendingIndex = this.position;
        final Intent intent = new Intent(this.holder.activity, DynamicsDetailsActivity.class);
        // Sends the row's event id, whether the profile is the user's own, and the target user id.
        intent.putExtra("eventId", this.holder.activity.events.get(this.position).getEventId());
        intent.putExtra("isMySelf", this.holder.activity.isOwnProfile);
        intent.putExtra("userId", this.holder.activity.targetUserId);
        this.holder.activity.startActivityForResult(intent, 1001);
    }
}
