/*
 * Handles one page result for FollowFragment. It closes the loading dialog, stops the pull
 * indicator, empties the adapter on a first-page load (mode 0), shows or hides the empty-state
 * tips, and appends the page. When the request reports more pages it calls the list view's
 * startLoading. A failure only closes the indicators and toasts the message.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

final class FollowLoadCallback implements ApiCallback {
    final FollowFragment fragment;
    final int mode;

    FollowLoadCallback(FollowFragment followFragment, int i) {
        fragment = followFragment;
        mode = i;
    }

    @Override
    public void onSuccess(Object arg0) {
        // Unchecked cast; the result is assumed to be the List<SingleRelationalPeer> type that
        // FollowListType gave the request.
        List<SingleRelationalPeer> data = (List<SingleRelationalPeer>) arg0;
        fragment.activity.hideLoadingDialog();
        fragment.listView.stopRefresh();
        // Mode 0 empties the list first. A refresh returning 3 peers then shows 3 rows, not the
        // old rows plus 3, and the empty check below sees an empty adapter; a load-more page of 0
        // rows under 20 listed rows keeps the tips hidden.
        if (mode == 0) {
            fragment.adapter.peers.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        // An empty page shows the tips text only when no rows are listed.
        if (data.size() == 0 && fragment.adapter.peers.isEmpty()) {
            fragment.depictionText.setVisibility(View.VISIBLE);
            fragment.depictionView.setVisibility(View.VISIBLE);
            fragment.depictionText.setText(fragment.getString(R.string.follow_life_tips));
        } else {
            fragment.depictionText.setVisibility(View.GONE);
            fragment.depictionView.setVisibility(View.GONE);
        }
        // Creates the list if the adapter has none, so addAll has a target.
        if (fragment.adapter.peers == null) {
            fragment.adapter.peers = new ArrayList<SingleRelationalPeer>();
        }
        if (fragment.adapter.peers != null) {
            fragment.adapter.peers.addAll(data);
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.followRequest.hasMore()) {
            fragment.listView.startLoading();
        }
    }

    @Override
    public void onFailure(String msg, int arg1) {
        fragment.activity.hideLoadingDialog();
        fragment.listView.stopRefresh();
        fragment.showToast(msg);
    }
}
