/*
 * Lists the followings sent back for category value 103, with a footer add button that opens user
 * search. Two rules set the add-follow footer. DiamondCallback hides it at three or more rows.
 * updateAddVisibility, run on resume and after onResult, shows it while the social status's
 * diamond limit is not reached. onResult removes the rows of a given peer id. Attention clicks
 * from the adapter are passed to the public listener.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.activity.FollowActivity;
import com.welvibex.zq.adapter.RelationalPeerAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.Iterator;

/**
 * 加V关注
 */
public final class FollowDiamondFragment extends BaseFragment implements FollowActivity.TextResultListener,
		RelationalPeerAdapter.OnAttentionClickListener, MyListView.OnPullListener {

	PagedRequest<SingleRelationalPeer> followRequest;

	RelationalPeerAdapter adapter;

	/**
	 * Set by the host; when it is null, attention clicks are dropped.
	 */
	public RelationalPeerAdapter.OnAttentionClickListener listener;

	MyListView listView;

	@Override
	public void onAttentionClick(Peer peer) {
		if (listener != null) {
			listener.onAttentionClick(peer);
		}
	}

	private LinearLayout addFollowLayout;

	private Button addButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fagment_follow, null);
		// The request is rebuilt with each new view, so paging starts from the beginning.
		followRequest = ApiFactory.pagedRequest(ApiEnum.getfollowings, new FollowDiamondTypeToken(this).getType(),
				(FollowActivity) getActivity());
		listView = (MyListView) view.findViewById(R.id.my_listView);
		listView.setOnPullListener(this);
		View footerView = inflater.inflate(R.layout.following_list_footer, null);
		addFollowLayout = (LinearLayout) footerView.findViewById(R.id.add_follow);
		addButton = (Button) footerView.findViewById(R.id.add);
		listView.addFooterView(footerView);
		depictionText = (TextView) view.findViewById(R.id.text_depiction);
		depictionView = view.findViewById(R.id.view_depiction);
		adapter = new RelationalPeerAdapter(getActivity(), addFollowLayout, this);
		listView.setAdapter(adapter);
		// The adapter is also the row click listener, so row taps go to it.
		listView.setOnItemClickListener(adapter);
		addButton.setOnClickListener(new DiamondOpenSearchListener(this));
		viewCreated = true;
		onVisibleToUser();
		return view;
	}

	private void updateAddVisibility() {
		// Sets the footer from the social status alone: shown while isDiamondLimit() is false,
		// hidden when it is true, whatever the row count.
		if (!modelProvider.getSocialModel().getSocialStatus().isDiamondLimit()) {
			addFollowLayout.setVisibility(View.VISIBLE);
		} else if (modelProvider.getSocialModel().getSocialStatus().isDiamondLimit()) {
			addFollowLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a change to the limit made elsewhere shows up when the user
		// returns.
		updateAddVisibility();
	}

	View depictionView;

	TextView depictionText;

	/**
	 * Walks with the iterator so rows can be removed mid-loop; null peers are skipped, and every
	 * row whose id matches goes. The footer is then set again.
	 */
	@Override
	public void onResult(String peerUuid) {
		if (adapter != null) {
			RelationalPeerAdapter peerAdapter = adapter;
			Iterator<SingleRelationalPeer> iterator = peerAdapter.peers.iterator();
			while (iterator.hasNext()) {
				SingleRelationalPeer peer = iterator.next();
				if (peer != null && peerUuid.equals(peer.getPeerId())) {
					iterator.remove();
				}
			}
			peerAdapter.notifyDataSetChanged();
		}
		updateAddVisibility();
	}

	@Override
	public void onRefresh() {
		loadData(0);
	}

	@Override
	public void onLoadMore() {
		loadData(1);
	}

	private boolean viewCreated = false;

	@Override
	protected void onVisibleToUser() {
		super.onVisibleToUser();
		// Both flags must hold, so the first load waits for whichever comes last: the view or
		// visibility.
		if (this.viewCreated && this.visible) {
			activity.showLoading(true);
			loadData(0);
		}
	}

	/**
	 * 根据模式加载数据
	 * 
	 * @param mode
	 *            加载模式（0 为刷新，1 为加载更多）
	 */
	private void loadData(int mode) {
		// Only a refresh resets the request; mode 1 continues from its current state.
		if (mode == 0) {
			followRequest.reset();
		}
		followRequest.put("cate", Integer.valueOf(103));
		followRequest.load(new DiamondCallback(this, mode));
	}
}
