/*
 * Public dialog button handler that ignores the click and leaves dismissal to the dialog itself.
 */
package com.welvibex.zq.util;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
