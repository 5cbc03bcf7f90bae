/*
 * Opens the search dialog screen from the transaction records screen, waiting for its result under
 * request code 0.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class SeekClickListener implements View.OnClickListener {
  SeekClickListener(TransactionRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(activity,
        DiaLogSeekActivity.class);
    activity.startActivityForResult(intent, 0);
  }

  private final TransactionRecordActivity activity;
}
