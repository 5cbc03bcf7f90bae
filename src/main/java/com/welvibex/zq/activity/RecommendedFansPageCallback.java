/*
 * Handles one page of recommended fans for RecommendedFansActivity. Page 0 clears the adapter's
 * items first, so a refresh replaces the list; later pages append. After each page the loading
 * dialog and refresh state end, and load-more is enabled while more pages remain.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.RecommendedFansAdapter;
import com.welvibex.zq.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class RecommendedFansPageCallback implements ApiCallback {
    final RecommendedFansActivity recommendedFansActivity;
    /**
     * Zero-based page number of the request; 0 marks a fresh load.
     */
    final int pageIndex;

    RecommendedFansPageCallback(RecommendedFansActivity recommendedfansactivity, int i) {
        this.recommendedFansActivity = recommendedfansactivity;
        this.pageIndex = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        List recommendationlist = (List) obj;
        recommendedFansActivity.hideLoadingDialog();
        recommendedFansActivity.listView.stopRefresh();
        // For page 0 the old items are cleared before appending, so a refresh returns 20 new rows
        // instead of adding them to the previous 20.
        if (pageIndex == 0)
        {
            RecommendedFansAdapter recommendedfansadapter = recommendedFansActivity.adapter;
            recommendedfansadapter.items.clear();
            recommendedfansadapter.notifyDataSetChanged();
        }
        RecommendedFansAdapter adapter = recommendedFansActivity.adapter;
        // Creates the list lazily if the adapter has none yet.
        if (adapter.items == null)
            adapter.items = new ArrayList();
        // A null page adds nothing but still allows the load-more check below.
        if (recommendationlist != null)
        {
            adapter.items.addAll(recommendationlist);
            adapter.notifyDataSetChanged();
        }
        // Load-more is only enabled while recommendingListRequest reports further pages.
        if (recommendedFansActivity.recommendingListRequest.hasMore())
            recommendedFansActivity.listView.startLoading();
        return;
    }

    @Override
    public final void onFailure(String s, int i) {
        // Failure clears the refresh state and dialog before showing the message.
        recommendedFansActivity.listView.stopRefresh();
        recommendedFansActivity.hideLoadingDialog();
        recommendedFansActivity.toastIfAny(s);
    }
}
