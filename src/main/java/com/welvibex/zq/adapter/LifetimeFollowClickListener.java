/*
 * Opens OthersHomePageActivity for the peer at a stored row position. It reads adapter.peers at
 * click time and passes that peer's id under the uuid extra.
 */
package com.welvibex.zq.adapter;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.OthersHomePageActivity;

final class LifetimeFollowClickListener implements View.OnClickListener {
	final LifetimeFollowAdapter adapter;
	final int position;
	
	LifetimeFollowClickListener(LifetimeFollowAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context,OthersHomePageActivity.class);
		intent.putExtra("uuid", adapter.peers.get(position).getPeerId());
		adapter.context.startActivity(intent);
	}

}
