/*
 * Click handler for an event view in PersonalDynamics' adapter. It saves the position in
 * pendingIndex and starts DynamicsDetailsActivity with the event's id, the own-profile flag and
 * the target user.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class DynamicsOpenListener
        implements android.view.View.OnClickListener
{

    final com.welvibex.zq.activity.PersonalDynamics.DynamicsAdapter holder;
    final int position;

    DynamicsOpenListener(com.welvibex.zq.activity.PersonalDynamics.DynamicsAdapter dynamicsadapter, int i)
    {
        holder = dynamicsadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        holder.activity.pendingIndex = position;
        Intent intent = new Intent(holder.activity, DynamicsDetailsActivity.class);
        intent.putExtra("eventId", holder.activity.events.get(position).getEventId());
        intent.putExtra("isMySelf", holder.activity.isOwnProfile);
        intent.putExtra("userId", holder.activity.targetUserId);
        // With startActivityForResult and request code 1001, the details screen's result comes
        // back to PersonalDynamics while pendingIndex still holds this position.
        holder.activity.startActivityForResult(intent, 1001);
    }
}
