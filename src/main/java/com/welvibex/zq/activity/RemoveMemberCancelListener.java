/*
 * Dialog button handler that holds a RemoveMemberClickListener and does nothing when clicked, so
 * the click only closes the dialog as button clicks normally do.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class RemoveMemberCancelListener implements DialogInterface.OnClickListener {
	final RemoveMemberClickListener listener;

	RemoveMemberCancelListener(RemoveMemberClickListener removeMemberClickListener) {
		this.listener = removeMemberClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Do nothing.
	}
}
