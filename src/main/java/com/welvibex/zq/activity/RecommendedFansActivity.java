/*
 * Recommended-fans list with pull-to-refresh and load-more, through which the user follows peers.
 * Pull events call loadPage, which resets the paged request for a fresh first page or continues it
 * for the next page. Tapping follow on a peer that is already marked as following calls followPeer
 * directly with no level. For any other peer, the levels for that peer are fetched first, guarded
 * by followInProgress, which only onDismiss clears. A result with request code 1 marks the
 * returned peer as followed in the adapter.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.adapter.RecommendedFansAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.RecommendingPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.RecommendPeerDialog;
import com.zhongqian.zq.R;

public class RecommendedFansActivity extends BaseActivity
		implements
			DialogInterface.OnDismissListener,
			RecommendedFansAdapter.AttentionClickListener,
            MyListView.OnPullListener,
			RecommendPeerDialog.OnPeerSelectedListener {
    MyListView listView;
    RecommendedFansAdapter adapter;
	PagedRequest<RecommendingPeer> recommendingListRequest;
	private PagedRequest<Lol> levelRequest;
	private ApiRequest<SocialStatus> followRequest;
	/**
	 * Set when a level lookup starts and cleared only in onDismiss, so taps on other unfollowed
	 * peers are ignored until a dialog is dismissed.
	 */
	boolean followInProgress = false;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.hint :
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", application.getCommonTextModel()
						.getUrl("recommendFansExplain"));
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three requests are created once here and reused; the paged ones are reset before a
		// fresh first page.
		levelRequest = ApiFactory.pagedRequest(ApiEnum.lvls,
				new LolListTypeToken(this).getType(), this);
		recommendingListRequest = ApiFactory.pagedRequest(ApiEnum.getuserrecommendinglist,
				new RecommendedFansListTypeToken(this).getType(), this);
		followRequest = ApiFactory.typedRequest(ApiEnum.askforfollowing,
				SocialStatus.class, this);
		
		setContentView(R.layout.activity_recommended_fans);
		listView = ((MyListView) findViewById(R.id.rec_fans_listView));
		adapter = new RecommendedFansAdapter(this, this, this);
		listView.setAdapter(adapter);
		
		((TextView) findViewById(R.id.title))
				.setText(getString(R.string.recommended_fans));
		listView.setOnPullListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.hint).setOnClickListener(this);
		checkLogin=true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first page load in onInit is reached only through initOnce, and only for a logged-in
		// user.
		if(application.getUserModel().hasLoggedIn()){
			initOnce();
		}
	}

	@Override
	protected final void onInit() {
		showLoading(true);
		loadPage(0);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		followInProgress = false;
	}

	/**
	 * 关注
	 */
	@Override
	public final void followPeer(RecommendingPeer peer, Lol lol) {
		showLoading(true);
		if (peer != null) {
			followRequest.put("userId", peer.getPeerId());
			// A null lol sends level as null, which is how onAttentionClick handles a peer already
			// marked as following.
			followRequest.put("level", lol == null ? null : lol.getCode());
			followRequest.execute(new RecommendedFansAddCallback(this, peer, lol));
		}
	}

	@Override
	public final void onLoadMore() {
		loadPage(1);
	}

	@Override
	public final void onRefresh() {
		loadPage(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with RESULT_OK marks every listed peer whose id equals the returned uuid
		// as following. The loop does not stop at the first match and refreshes the list for each
		// one.
		if (requestCode == 1) {
			switch (resultCode) {
				case Activity.RESULT_OK :
					String peerId = data.getStringExtra("uuid");
					RecommendedFansAdapter adapter_ = adapter;
					if (adapter_.items != null) {
						for (RecommendingPeer peer : adapter_.items) {
							if (peer.getPeerId().equals(peerId)) {
								peer.setFollowing(true);
								adapter_.notifyDataSetChanged();
							}
						}
					}

					break;
			}
		}
	}

	@Override
	public final void onAttentionClick(RecommendingPeer peer) {
		if (peer != null) {
			if (peer.isFollowing()) {
				followPeer(peer, null);
			} else if (!followInProgress) {
				followInProgress = true;
				levelRequest.reset();
				levelRequest.put("customId", peer.getPeerId());
				levelRequest.load(new RecommendingFansCallback(this, peer));
			}
		}
	}

	/**
	 * Mode 0 resets the paged request so loading starts again from the first page; mode 1
	 * continues from where the last load stopped. The mode is passed on to
	 * RecommendedFansPageCallback.
	 */
	private void loadPage(int mode) {
		if (mode == 0) {
			recommendingListRequest.reset();
		}
		recommendingListRequest.load(new RecommendedFansPageCallback(this,mode));
	}
}
