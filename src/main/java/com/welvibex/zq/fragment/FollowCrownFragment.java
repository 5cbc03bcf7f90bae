/*
 * Lists the followings sent back for category value 102 in a pull-to-refresh list with a footer
 * add button. The footer button opens user search. onCreateView builds the request, list and
 * CrownFollowAdapter, then loads if the fragment is visible. Each load sends cate 102 with a
 * CrownCallback. The callback fills the adapter and uses depictionText and depictionView as the
 * empty tip.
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
import com.welvibex.zq.adapter.CrownFollowAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

/**
 * 冠我关注
 */

public final class FollowCrownFragment extends BaseFragment implements MyListView.OnPullListener {
	CrownFollowAdapter adapter;

	private LinearLayout addFollowLayout;

	private Button addButton;

	MyListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fagment_follow, null);
		// The request is rebuilt each time the view is created, so every new view pages from the
		// start.
		followRequest = ApiFactory.pagedRequest(ApiEnum.getfollowings, new FollowCrownTypeToken(this).getType(),
				(FollowActivity) getActivity());
		listView = (MyListView) view.findViewById(R.id.my_listView);
		listView.setOnPullListener(this);
		View footerView = inflater.inflate(R.layout.following_list_footer, null);
		addFollowLayout = (LinearLayout) footerView.findViewById(R.id.add_follow);
		addButton = (Button) footerView.findViewById(R.id.add);
		listView.addFooterView(footerView);
		depictionText = (TextView) view.findViewById(R.id.text_depiction);
		depictionView = view.findViewById(R.id.view_depiction);
		adapter = new CrownFollowAdapter(getActivity(), addFollowLayout);
		listView.setAdapter(adapter);
		addButton.setOnClickListener(new CrownOpenSearchListener(this));
		// Setting viewCreated before onVisibleToUser lets the first load run right away when the
		// fragment is already visible.
		viewCreated = true;
		onVisibleToUser();
		return view;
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

	/**
	 * depictionView and depictionText are package-visible so that CrownCallback can show or hide
	 * the empty tip.
	 */
	View depictionView;

	TextView depictionText;

	private boolean viewCreated = false;

	PagedRequest<SingleRelationalPeer> followRequest;

	/**
	 * 根据模式加载数据
	 * 
	 * @param mode
	 *            加载模式（0 为刷新，1 为加载更多）
	 */
	private void loadData(int mode) {
		// Only a refresh resets the request; mode 1 leaves it as it is so the next page follows
		// on.
		if (mode == 0) {
			followRequest.reset();
		}
		followRequest.put("cate", Integer.valueOf(102));
		followRequest.load(new CrownCallback(this, mode));
	}
}
