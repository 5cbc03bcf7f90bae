/*
 * Click listener that only dismisses the dialog held by the given builder; builder.dialog must be
 * non-null when clicked.
 */
package com.welvibex.zq.widget;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

	final CustomAlertDialogBuilder builder;

	public DismissClickListener(CustomAlertDialogBuilder builder) {

		this.builder = builder;
	}

	@Override
	public void onClick(android.view.View v) {

		builder.dialog.dismiss();
	}
}
