package com.welvibex.zq.activity;

import android.content.DialogInterface;

/**
 * Dialog buttons dismiss the dialog by default, so cancel needs no work here.
 */
final class DeletePhotoCancelClickListener implements DialogInterface.OnClickListener {
	final com.welvibex.zq.activity.ModificationPhotoLongClickListener listener;

	DeletePhotoCancelClickListener(com.welvibex.zq.activity.ModificationPhotoLongClickListener modificationPhotoLongClickListener) {
		this.listener = modificationPhotoLongClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Do nothing.
	}
}
