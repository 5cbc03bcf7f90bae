/*
 * Toggles the like on one dynamics item. It flips the stored state for its position, swaps the
 * icon to match, then sends a likeevent request for that event, with EventZanCallback receiving
 * this listener.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.zhongqian.zq.R;

final class PersonalDynamicsLikeClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter callback;
    final int position;
    final PersonalDynamics.ViewHolder holder;

    PersonalDynamicsLikeClickListener(PersonalDynamics.DynamicsAdapter callback, int position, PersonalDynamics.ViewHolder holder) {
        this.callback = callback;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // State and icon change before the request is sent, so the screen already shows the new
        // state.
        callback.activity.likedStates.put(position, !callback.activity.likedStates.get(position));
        if (callback.activity.likedStates.get(position)) {
            holder.zanIconView.setImageResource(R.drawable.zaned1);
        } else {
            holder.zanIconView.setImageResource(R.drawable.zan1);
        }
        ApiRequest request = ApiFactory.request(ApiEnum.likeevent, callback.activity);
        request.put("eventId", callback.activity.events.get(position).getEventId());
        // Sends "1" when the toggled state is liked and "0" when it is not.
        request.put("cancel", callback.activity.likedStates.get(position) ? "1" : "0");
        request.execute(new EventZanCallback(this));
    }
}
