package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

/**
 * Follows a peer from search results.
 */
final class SeekFollowCallback implements ApiCallback {
	final SeekActivity activity;
	final Peer peer;
	final Lol lol;

	SeekFollowCallback(SeekActivity activity, Peer peer, Lol lol) {
		this.activity = activity;
		this.peer = peer;
		this.lol = lol;
	}

	@Override
	public final void onSuccess(Object result) {
		SocialStatus status= (SocialStatus) result;
		// A peer of another type makes the cast throw. The catch skips the list update, and the
		// status update and toast still run.
		try {
			SingleRelationalPeer p = (SingleRelationalPeer) peer;
			if (p != null){
				p.setFollowing(100);
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
		BaseActivity.application.getSocialModel().updateSocialStatusr(status);
		// The toast joins the success text with the followed names.
		activity.toastIfAny(activity.getString(R.string.success_add) + lol.getNames());
	}

	@Override
	public final void onFailure(String description, int errorCode) {
		activity.toastIfAny(description);
	}
}
