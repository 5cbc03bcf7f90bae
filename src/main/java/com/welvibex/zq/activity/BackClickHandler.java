/*
 * Forwards the clicks that the SeekMoreUserActivity view injector wires up to the activity's own
 * onClick, after the debouncing base class has dropped rapid repeat taps.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickHandler extends DebouncingOnClickListener {
	final SeekMoreUserActivity$$ViewInjector injector;
	final SeekMoreUserActivity activity;

	BackClickHandler(SeekMoreUserActivity$$ViewInjector injector, SeekMoreUserActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.onClick(view);
	}
}
