/*
 * Dialog button handler built with a HelpActivity; its click callback performs no action for any
 * button.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

 final class NoopDialogListener implements DialogInterface.OnClickListener {
   final HelpActivity activity;

  NoopDialogListener(HelpActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
