/*
 * Handles each page of capital detail records. It appends them to the activity's list, refreshes
 * the adapter and stops the pull refresh. It starts loading more only if the request has further
 * pages, and finally hides the loading dialog.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.CapitalSubsidiaryAdapter;
import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class CurrentCapitalSubsidiaryLoadCallback implements ApiCallback {
    final CurrentCapitalSubsidiaryActivity activity;
    final CapitalSubsidiaryAdapter adapter;

    CurrentCapitalSubsidiaryLoadCallback(CurrentCapitalSubsidiaryActivity activity, CapitalSubsidiaryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(Object result) {
        // Appends rather than replaces; on a refresh, the refresh listener clears records before
        // the first page is requested.
        this.activity.records.addAll((List) result);
        this.adapter.notifyDataSetChanged();
        this.activity.listView.stopRefresh();
        if (this.activity.recordsRequest.hasMore()) {
            this.activity.listView.startLoading();
        }
        this.activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        // Failure also stops the refresh and hides the dialog, so the screen does not stay busy.
        this.activity.toastIfAny(errorMessage);
        this.activity.listView.stopRefresh();
        this.activity.hideLoadingDialog();
    }
}
