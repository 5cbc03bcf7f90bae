/*
 * Receives each page of the like list. Results are appended to the activity's peers and the
 * adapter is refreshed. A failure shows the message and stops the loading state.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PagedRequest;

import java.util.List;

final class ZanListCallback implements ApiCallback {

    final ZanListActivity activity;
    final PagedRequest request;

    ZanListCallback(ZanListActivity activity, PagedRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public final void onSuccess(Object result) {
        List peers = (List) result;
        this.activity.peers.addAll(peers);
        this.activity.adapter.notifyDataSetChanged();
        // Loading always stops first and restarts only when the paged request reports more, so the
        // list stays in its loading state only while another page can be fetched.
        this.activity.zanListView.stopLoading();
        if (this.request.hasMore()) {
            this.activity.zanListView.startLoading();
        }
    }

    public final void onFailure(String message, int errorCode) {
        this.activity.toastIfAny(message);
        this.activity.zanListView.stopLoading();
    }
}
