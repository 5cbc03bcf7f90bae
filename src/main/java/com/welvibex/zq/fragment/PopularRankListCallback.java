/*
 * Handles each page of the popularity list. It decides whether to show the user's own row, appends
 * the page to the shared list, ends the pull-refresh state and hides the fragment's loading view.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PopularRankPerson;

import java.util.List;

final class PopularRankListCallback implements ApiCallback<List<PopularRankPerson>> {
    final PopularRankFragment fragment;

    PopularRankListCallback(PopularRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List<PopularRankPerson> list) {


        // The own-rank row is visible only when a user is logged in.
        if (!BaseFragment.modelProvider.getUserModel().hasLoggedIn()) {
            fragment.container.setVisibility(View.GONE);
        } else {
            fragment.container.setVisibility(View.VISIBLE);
        }

        // Rows are appended, so paging builds up the list. A refresh clears persons before it
        // loads again.
        fragment.persons.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        // Loading mode is turned back on only while the paged request reports more pages.
        if (fragment.pageRequest.hasMore()) {
            fragment.listView.startLoading();
        }
        fragment.activity.hideLoadingDialog();
    }

    /**
     * On failure the server message is shown, and the refresh and loading indicators are still
     * cleared.
     */
    @Override
    public final void onFailure(String s, int i) {
        fragment.showToast(s);
        fragment.listView.stopRefresh();
        fragment.activity.hideLoadingDialog();
    }
}
