/*
 * Dialog button handler that, on any button press, opens the bank-card binding screen; the intent
 * is built from the stored context but launched through the stored activity.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

 public final class BindCardDialogListener implements DialogInterface.OnClickListener {
   final Context context;
   final Activity activity;

  public BindCardDialogListener(Activity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(context, BindBankCardActivity.class));
	}
}
