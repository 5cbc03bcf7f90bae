/*
 * Dialog button handler for the help screen that calls a fixed number through PhoneUtils.call,
 * whichever button index is passed.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

import com.welvibex.zq.util.PhoneUtils;

final class CallPhoneListener implements DialogInterface.OnClickListener {
	final HelpActivity activity;

	CallPhoneListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PhoneUtils.call(activity, "4000000000");
	}
}
