/*
 * Appends one page of results to the activity's peers and refreshes the adapter.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class CrownFollowingListCallback implements ApiCallback {
    final CrownFollowingActivity activity;

    CrownFollowingListCallback(CrownFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        List lols = (List) result;
        this.activity.peers.addAll(lols);
        this.activity.adapter.notifyDataSetChanged();
        // Loading of the next page starts only while the request reports more. The refresh
        // indicator is stopped either way.
        if (this.activity.request.hasMore()) {
            this.activity.listView.startLoading();
        }
        this.activity.listView.stopRefresh();
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        // Failure stops the refresh too, so the list does not stay in its refreshing state.
        this.activity.listView.stopRefresh();
        this.activity.toastIfAny(errorMessage);
    }
}
