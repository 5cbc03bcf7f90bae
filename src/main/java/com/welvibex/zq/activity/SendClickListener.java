package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base stops double taps from sending the red envelope twice.
 */
final class SendClickListener extends DebouncingOnClickListener {
	final RedEnvelopeSendActivity$$ViewInjector injector;
	final RedEnvelopeSendActivity activity;

	SendClickListener(RedEnvelopeSendActivity$$ViewInjector injector, RedEnvelopeSendActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		activity.onBtnSendMoneyClicked(view);
	}
}
