/*
 * Shows a pull-to-refresh list of followed peers, paged from the getfollowings API. onCreate
 * builds the paged request and casts getActivity() to FollowActivity, so the fragment must be
 * hosted by that activity. onCreateView wires the list view and adapter, then starts the first
 * load itself. Pull and visibility events call loadData with mode 0, which restarts from the first
 * page, or mode 1, which asks for the next page. Each load gets a new FollowLoadCallback carrying
 * that mode, so the callback knows whether to replace or append the adapter's peers.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvibex.zq.activity.FollowActivity;
import com.welvibex.zq.adapter.LifetimeFollowAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

/**
 * 关注 终身
 */
public final class FollowFragment extends BaseFragment implements MyListView.OnPullListener {
    MyListView listView;
    LifetimeFollowAdapter adapter;
    PagedRequest<SingleRelationalPeer> followRequest;
    TextView depictionText;
    View depictionView;
    /**
     * Set once the views exist; onVisibleToUser checks it so an early visibility event cannot
     * start a load whose callback would reach null views.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fagment_follow, null);
        listView = (MyListView) view.findViewById(R.id.my_listView);
        listView.setOnPullListener(this);
        depictionText = (TextView) view.findViewById(R.id.text_depiction);
        depictionView = view.findViewById(R.id.view_depiction);
        adapter = new LifetimeFollowAdapter(getActivity(), modelProvider);
        listView.setAdapter(adapter);
        initialized = true;
        // Called here because a visibility event may already have been skipped while initialized
        // was still false.
        onVisibleToUser();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        followRequest = ApiFactory
                .pagedRequest(ApiEnum.getfollowings, new FollowListType(
                        this).getType(), (FollowActivity) getActivity());
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        if (initialized && visible) {
            activity.showLoading(true);
            loadData(0);
        }
    }

    private void loadData(int mode) {
        if (mode == 0) {
            followRequest.reset();
        }
        followRequest.put("cate", 101);
        followRequest.load(new FollowLoadCallback(this, mode));
    }
}
