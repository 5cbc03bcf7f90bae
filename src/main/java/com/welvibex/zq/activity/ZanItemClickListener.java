package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the profile of the peer at a fixed list position.
 */
final class ZanItemClickListener implements View.OnClickListener {
	final ZanListActivity.ZanListAdapter adapter;
	/**
	 * The position is captured when the row is bound, so it must still index peers when clicked.
	 */
	final int position;

	ZanItemClickListener(ZanListActivity.ZanListAdapter zanListAdapter, int position) {
		this.adapter = zanListAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The user's own entry opens their home screen without a uuid extra.
		if (adapter.activity.uuid.equals(adapter.activity.peers.get(position).getPeerId())) {
			Intent intent = new Intent(adapter.activity, MyHomeActivity.class);
			adapter.activity.startActivity(intent);

		} else {
			Intent intent = new Intent(adapter.activity, OthersHomePageActivity.class);
			intent.putExtra("uuid", adapter.activity.peers.get(position).getPeerId());
			adapter.activity.startActivity(intent);
		}
	}
}
