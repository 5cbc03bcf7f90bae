/*
 * Opens a profile when a row of the SeekUserAndGroupActivity user results is tapped, passing the
 * peer's id as the uuid extra.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
	final SeekUserAndGroupActivity activity;

	UserItemClickListener(SeekUserAndGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SingleRelationalPeerWithStatus peer = (SingleRelationalPeerWithStatus) parent.getItemAtPosition(position);
		// A peer whose id equals the uuid of the application's user model opens MyHomeActivity,
		// and any other peer opens OthersHomePageActivity; the row item must be a
		// SingleRelationalPeerWithStatus or the cast fails.
		if (peer.getPeerId().equals(BaseActivity.application.getUserModel().getUserUuid())) {
			activity.startActivity(new Intent(activity, MyHomeActivity.class).putExtra("uuid", peer.getPeerId()));
		} else {
			activity.startActivity(new Intent(activity, OthersHomePageActivity.class).putExtra("uuid", peer.getPeerId()));
		}
	}
}
