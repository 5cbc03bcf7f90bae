/*
 * Handles a tap on one footprint row by starting OthersHomePageActivity from the adapter's
 * context. The visitor's peer id is passed under the uuid extra, taken from the Footprint captured
 * when the row was bound.
 */
package com.welvibex.zq.adapter;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.dto.Footprint;

final class FootprintClickListener implements View.OnClickListener {
	private final Footprint footprint;
	private final FootprintAdapter adapter;

	FootprintClickListener(FootprintAdapter adapter, Footprint footprint) {
		this.adapter = adapter;
		this.footprint = footprint;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, OthersHomePageActivity.class);

		intent.putExtra("uuid", footprint.getVisitor().getPeerId());
		adapter.context.startActivity(intent);
	}

}
