/*
 * Package-private twin of BindBankCardClickListener: a dialog button press starts
 * BindBankCardActivity from the stored activity, and InvestEntryUtil uses it for its bind-card
 * prompt.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.welvibex.zq.activity.BindBankCardActivity;

final class BindCardClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	BindCardClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, BindBankCardActivity.class));
	}
}
