/*
 * Handles the reply to one followings page request for FollowDiamondFragment. On success it ends
 * the loading states, clears the rows on a refresh, appends the new peers and hides the adapter's
 * add-follow footer once three or more rows are listed. It then shows the diamond tip only when
 * the list is empty and restarts load-more while pages remain. On failure it ends the loading
 * states and toasts the message.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.adapter.RelationalPeerAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

final class DiamondCallback implements ApiCallback {

	final FollowDiamondFragment owner;

	final int mode;

	DiamondCallback(FollowDiamondFragment owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onSuccess(Object data) {
		// The request was built with FollowDiamondTypeToken, so the list is typed
		// SingleRelationalPeer; the cast is unchecked.
		List<SingleRelationalPeer> peers = (List<SingleRelationalPeer>) data;
		owner.activity.hideLoadingDialog();
		owner.listView.stopRefresh();
		// Mode 0 means refresh, so earlier rows are dropped; mode 1 appends the next page to what
		// is shown.
		if (mode == 0) {
			owner.adapter.peers.clear();
			owner.adapter.notifyDataSetChanged();
		}
		// 添加
		RelationalPeerAdapter adapter = owner.adapter;
		if (adapter.peers == null) {
			adapter.peers = new ArrayList<>();
		}
		if (adapter.peers != null) {
			adapter.peers.addAll(peers);
			// 已满三个时隐藏添加入口
			if (adapter.peers.size() >= 3) {
				// Example: two listed rows plus one new gives 3, so the footer is hidden.
				// FollowDiamondFragment.updateAddVisibility, run on resume and after onResult,
				// sets the footer from the diamond limit alone and can show it again.
				adapter.addFollowLayout.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
		// The diamond tip depends only on the shown list being empty.
		if (adapter.peers.isEmpty()) {
			owner.depictionText.setVisibility(View.VISIBLE);
			owner.depictionView.setVisibility(View.VISIBLE);
			owner.depictionText.setText(owner.getString(R.string.follow_diamond_tips));
		} else {
			owner.depictionText.setVisibility(View.GONE);
			owner.depictionView.setVisibility(View.GONE);
		}
		if (owner.followRequest.hasMore()) {
			owner.listView.startLoading();
		}
	}

	@Override
	public final void onFailure(String msg, int errorCode) {
		owner.activity.hideLoadingDialog();
		owner.listView.stopRefresh();
		owner.showToast(msg);
	}
}
