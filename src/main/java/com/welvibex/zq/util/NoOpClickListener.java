/*
 * Dialog button handler that does nothing; the dialog still closes itself.
 */
package com.welvibex.zq.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
