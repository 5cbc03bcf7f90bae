/*
 * Dialog button handler for the chat screen that does nothing, so pressing that button only closes
 * the dialog.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class ChatNoOpDialogListener implements DialogInterface.OnClickListener {
  final ChatActivity activity;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  }

  ChatNoOpDialogListener(ChatActivity activity) {
    this.activity = activity;
  }
}
