/*
 * Handles one followings page for FollowListFragment. On success it ends the loading states,
 * empties the rows when the mode is refresh, appends the page, and shows the start tip only while
 * no rows are listed. It then restarts load-more if the request reports more pages. On failure it
 * ends the loading states and toasts the message.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.adapter.FollowAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

final class FollowListCallback implements ApiCallback {

	final FollowListFragment owner;

	final int mode;

	FollowListCallback(FollowListFragment owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onSuccess(Object data) {
		// FollowListTypeToken typed the request, so a SingleRelationalPeer list is expected; the
		// cast is unchecked.
		List<SingleRelationalPeer> peers = (List<SingleRelationalPeer>) data;
		owner.activity.hideLoadingDialog();
		// 下拉结束
		owner.listView.stopRefresh();
		// 如果是重新加载，即重新刷新列表，则应该情况列表，重新填充
		if (mode == 0) {
			// Mode 0 follows a reset, so old rows are removed before the first page is added; mode
			// 1 appends.
			owner.adapter.peers.clear();
			owner.adapter.notifyDataSetChanged();
		}
		FollowAdapter adapter = owner.adapter;
		if (adapter.peers == null) {
			adapter.peers = new ArrayList<>();
		}
		if (adapter.peers != null) {
			adapter.peers.addAll(peers);
			adapter.notifyDataSetChanged();
		}
		// The empty tip shows only when no rows are listed.
		if (adapter.peers.isEmpty()) {
			owner.depictionText.setVisibility(View.VISIBLE);
			owner.depictionView.setVisibility(View.VISIBLE);
			owner.depictionText.setText(owner.getString(R.string.follow_start_tips));
		} else {
			owner.depictionText.setVisibility(View.GONE);
			owner.depictionView.setVisibility(View.GONE);
		}
		// hasMore comes from the request that just finished, so load-more is restarted only while
		// pages remain.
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
