/*
 * Dialog button handler for the investment details screen that opens the bank-card binding screen,
 * building the Intent from the stored context but launching it through the activity.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	final InvestmentDetailsActivity activity;
	final Context context;

	ConfirmClickListener(InvestmentDetailsActivity activity,Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(context, BindBankCardActivity.class));
	}
}
