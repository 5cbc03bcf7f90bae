/*
 * Handles the reply to one followings page request for FollowCrownFragment. On success it ends the
 * loading dialog and the pull state, and on a refresh it empties the rows. It then appends the
 * returned peers to the fragment's adapter, shows or hides the empty tip, and restarts load-more
 * while the request reports further pages. On failure it only ends the loading states and toasts
 * the message.
 */
package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.adapter.CrownFollowAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

final class CrownCallback implements ApiCallback {

	final FollowCrownFragment owner;

	final int mode;

	CrownCallback(FollowCrownFragment owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onSuccess(Object data) {
		// The request was built with FollowCrownTypeToken, so the list arrives typed as
		// SingleRelationalPeer; the cast itself is unchecked.
		List<SingleRelationalPeer> peers = (List<SingleRelationalPeer>) data;
		owner.activity.hideLoadingDialog();
		owner.listView.stopRefresh();
		// Mode 0 comes from a refresh that reset the request, so old rows go before the first page
		// is appended; mode 1 keeps them so pages accumulate, e.g. 20 rows plus a next page of 20
		// gives 40.
		if (mode == 0) {
			owner.adapter.peers.clear();
			owner.adapter.notifyDataSetChanged();
		}
		// 添加
		CrownFollowAdapter adapter = owner.adapter;
		if (adapter.peers == null) {
			adapter.peers = new ArrayList<>();
		}
		if (adapter.peers != null) {
			adapter.peers.addAll(peers);
			adapter.notifyDataSetChanged();
		}
		// Shows the crown tip only when no rows are listed.
		if (adapter.peers.isEmpty()) {
			owner.depictionText.setVisibility(View.VISIBLE);
			owner.depictionView.setVisibility(View.VISIBLE);
			owner.depictionText.setText(owner.getString(R.string.follow_crown_tips));
		} else {
			owner.depictionText.setVisibility(View.GONE);
			owner.depictionView.setVisibility(View.GONE);
		}
		// hasMore is asked of the same PagedRequest that just loaded, so the list keeps loading
		// only while pages remain.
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
