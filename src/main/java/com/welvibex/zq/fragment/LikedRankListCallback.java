/*
 * Receives a page of ranking entries from the fragment's list request, appends it to rankList and
 * refreshes the adapter. On success and on failure alike, it stops the list's loading state and
 * hides the activity's loading dialog.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class LikedRankListCallback implements ApiCallback {

    final LikedRankFragment fragment;

    LikedRankListCallback(LikedRankFragment paramLikedRankFragment) {
        fragment = paramLikedRankFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        List localList = (List) result;
        // The row showing the user's own rank is visible only while someone is logged in.
        if (BaseFragment.modelProvider.getUserModel().hasLoggedIn())
            fragment.linearLayout.setVisibility(View.VISIBLE);
        else
            fragment.linearLayout.setVisibility(View.GONE);

        fragment.rankList.addAll(localList);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopLoading();

        // Loading restarts only while the request reports that more pages remain.
        if (fragment.listRequest.hasMore())
            fragment.listView.startLoading();
        fragment.activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String message, int code) {
        fragment.showToast(message);
        fragment.listView.stopLoading();
        fragment.activity.hideLoadingDialog();
    }
}
