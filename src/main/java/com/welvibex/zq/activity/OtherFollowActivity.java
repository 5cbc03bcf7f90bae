/*
 * Lists the accounts that the user named by the intent's "uuid" extra follows, with paging by pull
 * gestures and a follow action on each row. onRefresh and onLoadMore both go through loadPage,
 * which resets the shared peerRequest only for page 0 and then re-adds "userId". An attention tap
 * loads the follow levels for that peer under the loading guard; onDismiss and showLoadError both
 * clear the guard. A level passed to onSelect sends a follow request with isConfirm true, and a
 * RESULT_OK result removes the returned peer from the adapter.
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

public class OtherFollowActivity extends BaseActivity implements
		DialogInterface.OnDismissListener ,FansListAdapter.OnAttentionClickListener,
		MyListView.OnPullListener, PeerFollowDialog.PeerFollowCallback {

	FansListAdapter adapter;
	PagedRequest<SingleRelationalPeer> peerRequest;
	MyListView listView;
	
	private ImageView backButton;
	
	/**
	 * Blocks a second level lookup while one is pending; it is set in onAttentionClick and cleared
	 * by onDismiss or showLoadError.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_my_listview);

		// The followings endpoint is requested here, while the fans and visitors screens use
		// followers and visitors; the paging code is the same.
		peerRequest = ApiFactory.pagedRequest(ApiEnum.getuserfollowings,
				new OtherFollowSingleRelationalTypeToken(this).getType(), this);

		listView = (MyListView) findViewById(R.id.my_listView);
		listView.setOnPullListener(this);

		// Passes true as the last adapter argument, as the visitors screen does; the fans screen
		// passes false.
		adapter = new FansListAdapter(this, this,application,true);
		listView.setAdapter(adapter);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		TextView titleTxt = (TextView)findViewById(R.id.title);
		titleTxt.setText(R.string.other_follow);

		showLoading(true);
		loadPage(0);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		loading = false;
	}

	@Override
	public final void onAttentionClick(Peer peer) {
		// A tap is dropped when there is no peer or a lookup is still marked as running, so no
		// second request is queued.
		if (peer == null || loading) {
			return;
		}
		loading = true;
		PagedRequest request = ApiFactory.pagedRequest(ApiEnum.lvls,
				new OtherFollowLolTypeToken(this).getType(), this);
		// The peer is named by "customId" for this lookup; FollowListCallback also receives the
		// peer itself.
		request.put("customId", peer.getPeerId());
		request.load(new FollowListCallback(this, peer));
	}

	/**
	 * The follow levels could not be loaded: the pending lookup is cleared so the next tap is
	 * accepted, and a generic message is shown.
	 */
	final void showLoadError() {
		loading = false;
		toastIfAny(getString(R.string.fetch_lvl_failed));
	}

	@Override
	public final void onLoadMore() {
		// A non-zero index skips the reset in loadPage, so later pages add to the list instead of
		// replacing it.
		loadPage(1);
	}

	@Override
	public final void onRefresh() {
		// Index 0 resets the request before loading, which starts the list over from its first
		// page.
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
		// Any other result code leaves the list as it is; on RESULT_OK the returned "uuid" is
		// removed from the adapter.
		if(resultCode == RESULT_OK){
			String uuid = data.getStringExtra("uuid");
			adapter.removePeer(uuid);
		}
	}

	private void loadPage(int pageIndex) {
		if (pageIndex == 0) {
			peerRequest.reset();
		}
		// "userId" is put again on every load, so the owner id from the intent is still present
		// after reset.
		peerRequest.put("userId", getIntent().getStringExtra("uuid"));
		peerRequest.load(new OtherFollowCallback(this, pageIndex));
	}

	@Override
	public final void onSubscribe(Peer target) {
	}

	@Override
	public final void onSelect(Peer target, Lol lol) {
		// A missing peer or level returns before the loading indicator is shown.
		if(target == null || lol == null){
			return;
		}
		showLoading(true);
		ApiRequest followRequest = ApiFactory.typedRequest(ApiEnum.follow, SocialStatus.class, this);
		followRequest.put("userId",target.getPeerId());
		followRequest.put("level",lol.getCode());
		// This screen sends isConfirm true, while the fans and visitors screens send false for the
		// same follow call.
		followRequest.put("isConfirm",true);
		followRequest.execute(new AddFriendCallback(this,target,lol));
	}

	@Override
	public final void onSubscribeWithGroup(Peer peer, Lol lol) {
	}

}
