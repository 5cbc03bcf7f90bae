package com.welvibex.zq.activity;

import android.view.View;

/**
 * Closes the search screen. Nothing is cleared beforehand.
 */
final class SeekBackClickListener implements View.OnClickListener {
	final SeekActivity activity;

	SeekBackClickListener(SeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
