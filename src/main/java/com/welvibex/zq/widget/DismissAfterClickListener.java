/*
 * Click listener that runs a wrapped listener first and then dismisses the builder's dialog, so
 * the dialog closes after the caller's action.
 */
package com.welvibex.zq.widget;

import android.view.View;

public final class DismissAfterClickListener implements View.OnClickListener {

	final CustomAlertDialogBuilder builder;
	final android.view.View.OnClickListener listener;

	public DismissAfterClickListener(CustomAlertDialogBuilder builder,
			android.view.View.OnClickListener onClickListener) {

		this.builder = builder;
		this.listener = onClickListener;
	}

	@Override
	public void onClick(android.view.View v) {

		// If the wrapped listener throws, dismiss below is not reached.
		listener.onClick(v);
		builder.dialog.dismiss();

	}

}
