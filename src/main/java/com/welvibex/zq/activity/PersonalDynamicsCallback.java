/*
 * Handles a page of the user's own dynamics. It appends the events to the activity's list, ends
 * the pull-to-refresh state, enables load-more when the request reports more pages, and hides the
 * loading dialog.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class PersonalDynamicsCallback implements ApiCallback {
    final PersonalDynamics activity;

    PersonalDynamicsCallback(PersonalDynamics personaldynamics) {
        this.activity = personaldynamics;
    }

    @Override
    public final void onSuccess(Object obj) {
        List eventlist = (List) obj;
        // Items are appended, not replaced, so each page extends the list.
        activity.events.addAll(eventlist);
        activity.dynamicsListView.stopRefresh();
        // Load-more is only enabled while ownEventsRequest reports further pages, so the list
        // stops asking after the last page.
        if (activity.ownEventsRequest.hasMore())
            activity.dynamicsListView.startLoading();
        // The adapter is notified after the append so the new rows are drawn.
        activity.adapter.notifyDataSetChanged();
        activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String s, int i) {
        // On failure the refresh spinner and dialog are still cleared so the screen does not stay
        // busy.
        activity.toastIfAny(s);
        activity.dynamicsListView.stopRefresh();
        activity.hideLoadingDialog();
    }
}
