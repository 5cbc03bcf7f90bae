/*
 * Handles the server's reply to a like toggle on one event row. On success the event is fetched
 * again by id and handed to EventUpdateCallback. On failure the row's liked flag is flipped back
 * and the icon is redrawn to match.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Event;
import com.zhongqian.zq.R;

final class EventZanCallback implements ApiCallback
{
    final PersonalDynamicsLikeClickListener listener;

    EventZanCallback(final PersonalDynamicsLikeClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final Object o)
    {
        // The request uses the activity as its context. Its event id comes from the listener's row
        // position.
        final ApiRequest request = ApiFactory.typedRequest(ApiEnum.getsingleevent, Event.class, this.listener.callback.activity);
        request.put("eventID", this.listener.callback.activity.events.get(this.listener.position).getEventId());
        request.execute(new EventUpdateCallback(this));
    }

    @Override
    public final void onFailure(final String s, final int n)
    {
        this.listener.callback.activity.toastIfAny(s);
        // Inverts the stored flag for this row, then picks the icon from the new value: true shows
        // zaned1 and false shows zan1.
        this.listener.callback.activity.likedStates.put(this.listener.position, !this.listener.callback.activity.likedStates.get(this.listener.position));
        if (this.listener.callback.activity.likedStates.get(this.listener.position))
        {
            this.listener.holder.zanIconView.setImageResource(R.drawable.zaned1);
        }
        else
        {
            this.listener.holder.zanIconView.setImageResource(R.drawable.zan1);
        }
    }
}
