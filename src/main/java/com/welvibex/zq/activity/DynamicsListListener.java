/*
 * Pull listener for the personal dynamics list. Pulling up loads the next batch of the user's own
 * events; pulling down empties the list, resets the request and loads again.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

final class DynamicsListListener implements MyListView.OnPullListener {

    final PersonalDynamics activity;

    DynamicsListListener(PersonalDynamics activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.ownEventsRequest.load(activity.ownEventsCallback);
    }

    @Override
    public final void onRefresh() {
        // Clearing and notifying first empties the list on screen, and the request is reset before
        // load is called, so the refresh starts over.
        activity.events.clear();
        activity.adapter.notifyDataSetChanged();
        activity.ownEventsRequest.reset();
        activity.ownEventsRequest.load(activity.ownEventsCallback);
    }
}
