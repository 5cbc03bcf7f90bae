/*
 * Handles taps on the likers strip of a dynamics detail screen, reached through
 * DynamicsDetailCallback's activity. Positions 0 to 4 open one liker's home page, and any later
 * position opens the full liker list.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

 final class LikerItemClickListener implements AdapterView.OnItemClickListener {
   final DynamicsDetailCallback callback;

  LikerItemClickListener(DynamicsDetailCallback callback) {
    this.callback = callback;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 5) {
			// Compares the logged-in user's uuid with the liker's peer id, so tapping oneself
			// opens MyHomeActivity instead of another user's page.
			if (BaseActivity.application.getUserModel().getUser().getUuid()
					.equals(callback.activity.event.getLikers().get(position).getPeerId())) {
				Intent intent = new Intent(callback.activity, MyHomeActivity.class);
				callback.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(callback.activity, OthersHomePageActivity.class);
				intent.putExtra("uuid", callback.activity.event.getLikers()
						.get(position).getPeerId());
				callback.activity.startActivity(intent);
			}
		} else {
			// Carries the event id and the total like count.
			Intent intent = new Intent(callback.activity, ZanListActivity.class);
			intent.putExtra("eventId", callback.activity.eventId);
			intent.putExtra("zanSum", callback.activity.event.getLikerCount());
			callback.activity.startActivity(intent);
		}
	}
}
