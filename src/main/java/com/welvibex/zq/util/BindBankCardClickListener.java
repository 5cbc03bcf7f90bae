/*
 * Opens the bank-card binding screen when a dialog button is pressed; the activity given at
 * construction serves both as the intent's context and as the activity that starts it.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.welvibex.zq.activity.BindBankCardActivity;

public final class BindBankCardClickListener implements DialogInterface.OnClickListener {
  final Activity activity;

  public BindBankCardClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.startActivity(new Intent(activity, BindBankCardActivity.class));
  }
}
