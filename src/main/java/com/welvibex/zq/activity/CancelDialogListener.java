/*
 * Dialog button handler tied to CurrentTreasureActivity whose click callback does nothing,
 * whichever button is pressed.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

 final class CancelDialogListener implements DialogInterface.OnClickListener {
   final CurrentTreasureActivity activity;

  CancelDialogListener(CurrentTreasureActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
