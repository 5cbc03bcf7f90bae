/*
 * Dialog button handler for the help screen that does nothing, so pressing that button just closes
 * the dialog.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class HelpNoOpDialogListener implements DialogInterface.OnClickListener {
  final HelpActivity activity;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }

  HelpNoOpDialogListener(HelpActivity activity) {
    this.activity = activity;
  }
}
