/*
 * Finishes a VisitorsToMeFragment load. The data argument is not read; the request and the adapter
 * share one visits list, so notifying the adapter redraws whatever that list holds. A failure
 * closes the indicators and toasts the message.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.api.ApiCallback;

final class VisitorsToMeCallback implements ApiCallback {
    final VisitorsToMeFragment fragment;

    VisitorsToMeCallback(VisitorsToMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.activity.hideLoadingDialog();
        fragment.listView.stopRefresh();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg, int code) {
        fragment.activity.hideLoadingDialog();
        fragment.listView.stopRefresh();
        fragment.showToast(msg);
    }
}
