/*
 * Dialog button handler owned by a DeleteItemLongClickListener that does nothing, so that button
 * just closes the dialog.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
  final DeleteItemLongClickListener $listener;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }

  NoOpDialogListener(DeleteItemLongClickListener listener) {
    $listener = listener;
  }
}
