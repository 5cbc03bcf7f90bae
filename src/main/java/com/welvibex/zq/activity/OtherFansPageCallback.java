/*
 * Receives one page of another user's fans: it hides the loading dialog, stops the refresh
 * indicator, appends the users to the adapter, and restarts loading when the peer request reports
 * more pages.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class OtherFansPageCallback implements ApiCallback {
    final OtherFansActivity activity;
    final int pageIndex;

    OtherFansPageCallback(OtherFansActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onSuccess(Object data) {
        List users = (List) data;
        this.activity.hideLoadingDialog();
        this.activity.listView.stopRefresh();
        // Page 0 is a fresh load or refresh, so old rows are cleared first; later pages append to
        // what is already shown.
        if (this.pageIndex == 0) {
            this.activity.adapter.clearPeers();
        }
        this.activity.adapter.addPeers(users);
        if (this.activity.peerRequest.hasMore()) {
            this.activity.listView.startLoading();
        }
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onFailure(String errorMsg, int errorCode) {
        this.activity.hideLoadingDialog();
        this.activity.listView.stopRefresh();
        this.activity.toastIfAny(errorMsg);
    }
}
