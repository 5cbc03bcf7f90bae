/*
 * On any dialog button press, opens the loan reason screen for a result with request code 0. It
 * passes the loan screen's current rate, amount and term, with the term sent under the key expire;
 * the screen is reached through the try callback.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class HualeLoanReasonDialogListener implements DialogInterface.OnClickListener {
  HualeLoanReasonDialogListener(HualeLoanTryCallback holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    holder.activity.startActivityForResult(
        new Intent(holder.activity, HualeLoanReasonActivity.class)
            .putExtra("rate", holder.activity.rate)
            .putExtra("amount", holder.activity.amount)
            .putExtra("expire", holder.activity.term),
        0);
  }

  private final HualeLoanTryCallback holder;
}
