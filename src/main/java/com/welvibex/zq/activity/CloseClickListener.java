package com.welvibex.zq.activity;

import android.view.View;

/**
 * Closes the search screen. Nothing is cleared beforehand.
 */
final class CloseClickListener implements View.OnClickListener {
	final SeekActivity activity;

	CloseClickListener(SeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
