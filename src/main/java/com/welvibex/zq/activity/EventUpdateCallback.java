/*
 * Handles the reply to an event update. On success the returned Event replaces the one shown at
 * the listener's position and the list is redrawn; on failure the message is toasted through the
 * activity.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;

final class EventUpdateCallback
        implements ApiCallback {
    final EventZanCallback eventZanCallback;

    EventUpdateCallback(EventZanCallback eventzancallback) {
        eventZanCallback = eventzancallback;
    }

    public final void onSuccess(Object obj) {
        Event event = (Event) obj;
        // Removing and then adding at the same index swaps the item in place: position 2 of a
        // 5-item list stays at 2 and the size stays 5.
        eventZanCallback.listener.callback.activity.events.remove(eventZanCallback.listener.position);
        eventZanCallback.listener.callback.activity.events.add(eventZanCallback.listener.position, event);
        eventZanCallback.listener.callback.activity.adapter.notifyDataSetChanged();
    }

    public final void onFailure(String s, int i) {
        eventZanCallback.listener.callback.activity.toastIfAny(s);
    }
}
