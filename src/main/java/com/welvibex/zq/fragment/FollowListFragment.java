/*
 * Lists the followings sent back for category value 104 using FollowAdapter. A footer add button
 * opens user search through OpenSearchClickListener. Each load sends cate 104 with a
 * FollowListCallback. That callback fills the adapter and uses depictionText and depictionView as
 * the empty tip. onResult deletes the rows with a given peer id, and attention clicks are passed
 * to the public listener when it is set.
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
import com.welvibex.zq.adapter.FollowAdapter;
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
 * 关注列表
 */
public final class FollowListFragment extends BaseFragment implements FollowActivity.TextResultListener,
		RelationalPeerAdapter.OnAttentionClickListener, MyListView.OnPullListener {

	PagedRequest<SingleRelationalPeer> followRequest;

	FollowAdapter adapter;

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

	View depictionView;

	TextView depictionText;

	/**
	 * Removes rows through the iterator so the list can shrink mid-loop; null peers are skipped
	 * and every row with the matching id is deleted before one redraw.
	 */
	@Override
	public void onResult(String peerUuid) {
		if (adapter != null) {
			FollowAdapter followAdapter = adapter;
			Iterator<SingleRelationalPeer> iterator = followAdapter.peers.iterator();
			while (iterator.hasNext()) {
				SingleRelationalPeer peer = iterator.next();
				if (peer != null && peerUuid.equals(peer.getPeerId())) {
					iterator.remove();
				}
			}
			followAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fagment_follow, null);
		// The request is rebuilt for every new view, so paging restarts with it.
		this.followRequest = ApiFactory.pagedRequest(ApiEnum.getfollowings, new FollowListTypeToken(this).getType(),
				(FollowActivity) getActivity());
		listView = (MyListView) view.findViewById(R.id.my_listView);
		listView.setOnPullListener(this);
		View footerView = inflater.inflate(R.layout.following_list_footer, null);
		addFollowLayout = (LinearLayout) footerView.findViewById(R.id.add_follow);
		addButton = (Button) footerView.findViewById(R.id.add);
		listView.addFooterView(footerView);
		depictionText = (TextView) view.findViewById(R.id.text_depiction);
		depictionView = view.findViewById(R.id.view_depiction);
		adapter = new FollowAdapter(getActivity(), this);
		listView.setAdapter(adapter);
		addButton.setOnClickListener(new OpenSearchClickListener(this));
		// viewCreated is set before onVisibleToUser, so the first load starts at once when the
		// fragment is already visible.
		viewCreated = true;
		onVisibleToUser();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onVisibleToUser() {
		super.onVisibleToUser();
		if (this.viewCreated && this.visible) {
			activity.showLoading(true);
			loadData(0);
		}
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

	/**
	 * 根据模式加载数据
	 * 
	 * @param mode
	 *            加载模式（0 为刷新，1 为加载更多）
	 */
	private void loadData(int mode) {
		// A refresh resets the request; mode 1 keeps its state so the following page is fetched.
		if (mode == 0) {
			followRequest.reset();
		}
		followRequest.put("cate", Integer.valueOf(104));
		followRequest.load(new FollowListCallback(this, mode));
	}

}
