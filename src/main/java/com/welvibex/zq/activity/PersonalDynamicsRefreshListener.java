/*
 * Pull handler for PersonalDynamics' events, using the activity's userEventsRequest and
 * userEventsCallback. Load more asks for the next batch. Refresh clears events, resets the
 * request, reloads and notifies the adapter so the emptied list shows at once.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

final class PersonalDynamicsRefreshListener
    implements MyListView.OnPullListener
{

    final PersonalDynamics dynamics;

    PersonalDynamicsRefreshListener(PersonalDynamics personaldynamics)
    {
        dynamics = personaldynamics;
    }

    @Override
    public final void onLoadMore()
    {
        dynamics.userEventsRequest.load(dynamics.userEventsCallback);
    }

    @Override
    public final void onRefresh()
    {
        dynamics.events.clear();
        dynamics.userEventsRequest.reset();
        dynamics.userEventsRequest.load(dynamics.userEventsCallback);
        dynamics.adapter.notifyDataSetChanged();
    }
}
