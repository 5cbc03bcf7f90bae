/*
 * Callback for an action on DynamicsDetailsActivity. On success it marks the dynamic as changed
 * and reloads the event through EventLikeCallback. On failure it shows the server message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class DynamicsDetailsCallback implements ApiCallback {
    final DynamicsDetailsActivity activity;

    DynamicsDetailsCallback(DynamicsDetailsActivity dynamicsdetailsactivity) {
        this.activity = dynamicsdetailsactivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The flag is only ever raised here, never cleared.
        if (!activity.dynamicChanged)
            activity.dynamicChanged = !activity.dynamicChanged;
        // The event is fetched again so the like state shown matches the server after the action.
        activity.eventRequest.execute(new EventLikeCallback(this));
    }

    @Override
    public final void onFailure(String s, int i) {
        activity.toastIfAny(s);
    }
}
