/*
 * Shows the followers of the category given in the FANS_TYPE argument as a paged list. onCreate
 * builds the PagedRequest, and loadData drives it with a FansCallback for each load. The first
 * visible display and each pull refresh call loadData(0), and reaching the list's end calls
 * loadData(1). Attention clicks from the adapter go to the public listener. A RESULT_OK result
 * marks the listed peer whose id matches the returned "uuid" with following value 100.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvibex.zq.activity.FansActivity;
import com.welvibex.zq.adapter.FansAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

public final class FansFragment extends BaseFragment implements FansActivity.RefreshListener, FansAdapter.OnAttentionClickListener,
		MyListView.OnPullListener {
	public FansAdapter.OnAttentionClickListener listener;

	FansAdapter adapter;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK the "uuid" extra is compared with each peer's id; every match gets
		// setFollowing(100) and a redraw, so duplicates of one peer all change.
		if (Activity.RESULT_OK == resultCode) {
			String uuid = data.getStringExtra("uuid");
			FansAdapter fansAdapter = adapter;
			if (fansAdapter.peers != null) {
				for (SingleRelationalPeer peer : fansAdapter.peers) {
					if (peer.getPeerId().equals(uuid)) {
						peer.setFollowing(100);
						fansAdapter.notifyDataSetChanged();
					}
				}
			}
		}

	}

	MyListView listView;

	private View rootView;

	/**
	 * Host FansActivity; it must be set before any load, because loadData(0) and FansCallback call
	 * updateCount on it.
	 */
	public FansActivity activity3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 当不为空时，将其从父类中移除
		if (rootView != null) {
			// A cached root is detached from its old parent before it is returned, because a view
			// can have only one parent; only the first call builds the list and adapter and starts
			// loading.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {// 当为空时，初始化
			rootView = inflater.inflate(R.layout.fagment_follow, null);
			listView = (MyListView) rootView.findViewById(R.id.my_listView);
			listView.setOnPullListener(this);
			adapter = new FansAdapter(getActivity(), this,modelProvider,this);
			listView.setAdapter(adapter);
			// viewCreated is set before onVisibleToUser so that the first load runs at once if the
			// fragment is already visible.
			viewCreated = true;
			onVisibleToUser();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments fansType is -1, and that value is still sent as cate.
		fansType = bundle != null ? bundle.getInt("FANS_TYPE") : -1;
		// onCreate runs before onCreateView, so the request exists before the first loadData call.
		followRequest = ApiFactory.pagedRequest(ApiEnum.getfollowers, new FansTypeToken(this).getType(),
				(FansActivity) getActivity());
	}

	PagedRequest<SingleRelationalPeer> followRequest;

	private boolean viewCreated = false;

	private int fansType;

	@Override
	protected void onVisibleToUser() {
		super.onVisibleToUser();
		// Loads only when both the view exists and the fragment is visible, whichever of the two
		// happens last.
		if (this.viewCreated && this.visible) {
			activity.showLoading(true);
			loadData(0);
		}
	}

	@Override
	public void redrawList() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttentionClick(Peer peer) {
		if (listener != null) {
			listener.onAttentionClick(peer);
		}
	}

	@Override
	public void onLoadMore() {
		loadData(1);
	}

	@Override
	public void onRefresh() {
		loadData(0);
	}

	/**
	 * 根据模式加载数据
	 * 
	 * @param mode
	 *            加载模式（0 为刷新，1 为加载更多）
	 */
	private void loadData(int mode) {
		if (mode == 0) {
			if (listView != null) {
				listView.loadingMore = false;
			}
			// Blanks the shown count until FansCallback writes the new total.
			activity3.updateCount("");
			followRequest.reset();
		}
		// cate is put on every call, for a refresh and for a next page alike.
		followRequest.put("cate", Integer.valueOf(fansType));
		followRequest.load(new FansCallback(this, mode));
	}
}
