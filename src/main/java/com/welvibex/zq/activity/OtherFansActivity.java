/*
 * Shows a paged list of the followers of the user whose id arrives in the launching intent's
 * "uuid" extra, and lets the viewer follow any of them. Pull gestures on MyListView reach
 * onRefresh and onLoadMore, which both go through loadPage; page 0 resets the shared peerRequest
 * first. A tap on a row's attention control looks up follow levels for that peer, guarded by the
 * loading flag that onDismiss clears. A level passed to onSelect sends the follow request, and a
 * RESULT_OK from a started activity removes the returned "uuid" peer from the adapter.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.adapter.FansListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.PeerFollowDialog;
import com.zhongqian.zq.R;

public class OtherFansActivity extends BaseActivity implements
		DialogInterface.OnDismissListener ,FansListAdapter.OnAttentionClickListener,
		MyListView.OnPullListener, PeerFollowDialog.PeerFollowCallback {

	FansListAdapter adapter;
	PagedRequest<SingleRelationalPeer> peerRequest;
	MyListView listView;
	
	private ImageView backButton;
	
	/**
	 * Set when a level lookup starts in onAttentionClick and cleared only by onDismiss; while it
	 * is true, further attention taps are ignored.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_my_listview);

		// One request object serves every load of this list; loadPage calls reset on it only
		// before page 0.
		peerRequest = ApiFactory.pagedRequest(ApiEnum.getuserfollowers,
				new OtherFansListTypeToken(this).getType(), this);

		listView = (MyListView) findViewById(R.id.my_listView);
		listView.setOnPullListener(this);

		// The last argument is false here, while the followings and visitors screens pass true.
		adapter = new FansListAdapter(this, this,application,false);
		listView.setAdapter(adapter);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		TextView titleTxt = (TextView)findViewById(R.id.title);
		titleTxt.setText(R.string.other_fans);

		// The progress indicator is shown before the first request, which takes the same path as
		// pull-to-refresh.
		showLoading(true);
		loadPage(0);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		loading = false;
	}

	@Override
	public final void onAttentionClick(Peer peer) {
		// A null peer or a lookup still pending ends the tap without a request, so rapid taps
		// start at most one lookup while the flag is set.
		if (peer == null || loading) {
			return;
		}
		loading = true;
		PagedRequest request = ApiFactory.pagedRequest(ApiEnum.lvls,
				new OtherFansLolTypeToken4(this).getType(), this);
		// The level lookup takes the peer id as "customId", whereas the list and follow requests
		// use "userId".
		request.put("customId", peer.getPeerId());
		request.load(new OtherFansCallback(this, peer));
	}

	@Override
	public final void onLoadMore() {
		// loadPage only checks 0 against non-zero, so 1 skips the reset and is handed on to the
		// page callback.
		loadPage(1);
	}

	@Override
	public final void onRefresh() {
		loadPage(0);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backButton) {
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; the "uuid" extra in the returned intent names the peer to
		// drop from the list.
		if(resultCode == RESULT_OK){
			String uuid = data.getStringExtra("uuid");
			adapter.removePeer(uuid);
		}
	}

	private void loadPage(int pageIndex) {
		if (pageIndex == 0) {
			peerRequest.reset();
		}
		// Each load, first or later, re-adds the profile owner's id from the intent, so after a
		// reset the request still targets that user.
		peerRequest.put("userId", getIntent().getStringExtra("uuid"));
		peerRequest.load(new OtherFansPageCallback(this, pageIndex));
	}

	@Override
	public final void onSubscribe(Peer target) {
	}

	@Override
	public final void onSelect(Peer target, Lol lol) {
		// If either argument is missing, no request is sent and no loading indicator appears.
		if(target == null || lol == null){
			return;
		}
		showLoading(true);
		ApiRequest followRequest = ApiFactory.typedRequest(ApiEnum.follow, SocialStatus.class, this);
		followRequest.put("userId",target.getPeerId());
		followRequest.put("level",lol.getCode());
		// The follow is sent with isConfirm false, as on the visitors screen.
		followRequest.put("isConfirm",false);
		followRequest.execute(new OtherFansFollowCallback(this,target,lol));
	}

	@Override
	public final void onSubscribeWithGroup(Peer peer, Lol lol) {
	}

}
