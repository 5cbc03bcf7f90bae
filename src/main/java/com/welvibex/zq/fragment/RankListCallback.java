/*
 * Handles each page of the investing rank list. It appends the entries to the fragment's people
 * list, ends the pull-to-refresh state, refreshes the adapter and hides the loading dialog. The
 * own-rank bar is shown only to signed-in users. On failure it shows the message, stops the
 * refresh and hides the dialog, and keeps the rows already loaded.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SpreadRankPerson;

import java.util.List;

final class RankListCallback implements ApiCallback {
    final InvestingRankFragment fragment;

    RankListCallback(InvestingRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        List<SpreadRankPerson> list = (List<SpreadRankPerson>)object;
        if(BaseFragment.modelProvider.getUserModel().hasLoggedIn()){
            fragment.linearLayout.setVisibility(View.VISIBLE);
        }else{
            fragment.linearLayout.setVisibility(View.GONE);
        }
        // notify data set changed
        fragment.people.addAll(list);
        fragment.listView.stopRefresh();
        fragment.adapter.notifyDataSetChanged();
        // The loading state is started again only when the request reports more pages.
        if(fragment.request.hasMore()){
            fragment.listView.startLoading();
        }

        fragment.activity.hideLoadingDialog();
    }

    @Override
    public void onFailure(String s, int i) {
        fragment.showToast(s);

        fragment.listView.stopRefresh();
        fragment.activity.hideLoadingDialog();
    }
}
