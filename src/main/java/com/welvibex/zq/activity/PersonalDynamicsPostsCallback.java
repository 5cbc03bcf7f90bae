/*
 * Appends each page of a user's posts to PersonalDynamics.events. It keeps the list view paging
 * while userEventsRequest reports more.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class PersonalDynamicsPostsCallback implements ApiCallback {
    final PersonalDynamics activity;

    PersonalDynamicsPostsCallback(PersonalDynamics personalDynamics) {
        this.activity = personalDynamics;
    }

    @Override
    public final void onFailure(String str, int i) {
        this.activity.toastIfAny(str);
        this.activity.dynamicsListView.stopLoading();
        this.activity.hideLoadingDialog();
        // An error code of 0 closes the screen after the toast; any other code leaves it open.
        if (i == 0) {
            this.activity.finish();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        // Pages accumulate; nothing is cleared before adding.
        this.activity.events.addAll(list);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.dynamicsListView.stopLoading();
        // Loading is stopped first and restarted only when more pages remain.
        if (this.activity.userEventsRequest.hasMore()) {
            this.activity.dynamicsListView.startLoading();
        }
        this.activity.hideLoadingDialog();
    }
}
