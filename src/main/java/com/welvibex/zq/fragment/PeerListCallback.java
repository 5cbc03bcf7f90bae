package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class PeerListCallback implements ApiCallback {
    final WealthRankFragment fragment;

    PeerListCallback(WealthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        List list = (List)object;
        // The current-user row is visible only while logged in.
        if(BaseFragment.modelProvider.getUserModel().hasLoggedIn()){
            fragment.linearLayout.setVisibility(View.VISIBLE);
        }else{
            fragment.linearLayout.setVisibility(View.GONE);
        }
        // notify data set changed
        fragment.peers.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        // The load-more indicator restarts only when the request reports further pages.
        if(fragment.request.hasMore()) {
            fragment.listView.startLoading();
        }

        // The loading overlay is hidden on both success and failure.
        fragment.activity.hideLoadingDialog();
    }

    @Override
    public void onFailure(String s, int i) {
        fragment.activity.hideLoadingDialog();
        fragment.showToast(s);
        fragment.listView.stopRefresh();
    }
}
