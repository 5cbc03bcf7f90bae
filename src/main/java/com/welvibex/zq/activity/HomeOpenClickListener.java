/*
 * Click handler for a row of the personal dynamics adapter that opens a home page for that row.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class HomeOpenClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter holder;
    final int position;

    HomeOpenClickListener(PersonalDynamics.DynamicsAdapter dynamicsAdapter, int i) {
        this.holder = dynamicsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // When the activity shows the user's own profile, MyHomeActivity opens no matter which row
        // was tapped.
        if (this.holder.activity.isOwnProfile) {
            this.holder.activity.startActivity(new Intent(this.holder.activity, MyHomeActivity.class));
        } else {
            // Otherwise the peer id of the event at the position captured at construction is
            // passed as "uuid".
            this.holder.activity.startActivity(new Intent(this.holder.activity, OthersHomePageActivity.class).putExtra("uuid", this.holder.activity.events.get(this.position).getPeerId()));
        }
    }
}
