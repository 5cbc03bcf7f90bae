/*
 * Handles the result of an update check on the help screen. On success it shows a dialog that
 * cannot be cancelled, whose positive button starts the download described by the returned info.
 * On failure it shows the message.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.UpdateInfo;

final class HelpUpdateCallback implements ApiCallback {
  final HelpActivity activity;

  @Override
  public final void onSuccess(Object obj) {
    UpdateInfo updateInfo = (UpdateInfo)obj;
    AlertDialog alertDialog= new AlertDialog.Builder(activity).setCancelable(false)
    .setPositiveButton("更新", new UpdateDownloadClickListener(this,updateInfo))
    .create();
    alertDialog.show();
  }

  @Override
  public final void onFailure(String msg, int error) {
    activity.toastIfAny(msg);
  }

  HelpUpdateCallback(HelpActivity activity) {
    this.activity = activity;
  }
}
