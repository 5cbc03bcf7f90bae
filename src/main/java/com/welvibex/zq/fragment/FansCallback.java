/*
 * Receives one followers page for FansFragment through PagedRequest's typed callback. On success
 * it ends the loading dialog and the pull state, empties the rows on a refresh, and appends the
 * page. It restarts load-more while pages remain and writes the total to FansActivity's count. On
 * failure it only ends the loading states and toasts the message.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.adapter.FansAdapter;
import com.welvibex.zq.api.PageCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.ArrayList;
import java.util.List;

final class FansCallback extends PageCallback<SingleRelationalPeer> {

	final FansFragment owner;

	final int mode;

	FansCallback(FansFragment owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onFailure(String msg, int errorCode) {
		owner.activity.hideLoadingDialog();
		owner.listView.stopRefresh();
		owner.showToast(msg);
	}

	@Override
	public final void onSuccess(List<SingleRelationalPeer> data, int totalPage) {
		owner.activity.hideLoadingDialog();
		// 下拉结束
		owner.listView.stopRefresh();
		// 如果是重新加载，即重新刷新列表，则应该情况列表，重新填充
		if (mode == 0) {
			// Mode 0 follows a reset request, so the old rows are cleared before the first page is
			// added.
			owner.adapter.peers.clear();
			owner.adapter.notifyDataSetChanged();
		}
		FansAdapter adapter = owner.adapter;
		if (adapter.peers == null) {
			adapter.peers = new ArrayList<>();
		}
		// A null page leaves the rows as they are, which is an empty list after a refresh.
		if (data != null) {
			adapter.peers.addAll(data);
			adapter.notifyDataSetChanged();
		}
		if (owner.followRequest.hasMore()) {
			owner.listView.startLoading();
		}
		// The value named totalPage is shown as the count; loadData(0) blanks the count
		// beforehand, so during a refresh it stays empty until this line writes the new total.
		owner.activity3.updateCount(String.valueOf(totalPage));
	}
}
