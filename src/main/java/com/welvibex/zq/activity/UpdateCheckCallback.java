/*
 * Handles MainActivity's update check. When the reported latest version exceeds 115 and a URL is
 * present, it builds a centered dialog. The cancel button appears only for optional updates, and
 * the confirm button is always bound.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.UpdateInfo;
import com.welvibex.zq.util.DeviceUtil;
import com.welvibex.zq.widget.UpdateCancelListener;
import com.welvibex.zq.widget.UpdateConfirmListener;
import com.welvibex.zq.widget.UpdateDialogParams;
import com.zhongqian.zq.R;

 final class UpdateCheckCallback implements ApiCallback {
   final MainActivity activity;

  UpdateCheckCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object dto) {
    UpdateInfo updateInfo = (UpdateInfo) dto;
    if (updateInfo.getLatestVersion() > 115) {
      // Cancelable is the inverse of the force flag, so a forced update gets no cancel row.
      UpdateDialogParams params = new UpdateDialogParams(activity, "", updateInfo.getUrl(), !updateInfo.isForceUpdate(),
          activity);
      Context context = params.contextRef.get();
      // Nothing is shown if the context is gone or the URL is empty or null.
      if (context != null && !TextUtils.isEmpty(params.url)) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Shown before setContentView so that the custom layout replaces the alert's default
        // content.
        dialog.show();
        View view = View.inflate(context, R.layout.alert_dialog_update, null);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width is the screen width less 60 pixels.
        dialog.getWindow().setLayout(DeviceUtil.getScreenWidth() - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.content)).setText(params.content);
        if (params.cancelable) {
          view.findViewById(R.id.text_cancel).setOnClickListener(new UpdateCancelListener(params, dialog));
        } else {
          // forced update: hide the cancel row and block dismissing
          view.findViewById(R.id.layout1).setVisibility(View.GONE);
          dialog.setCancelable(false);
        }
        // The confirm handler receives the context rather than the dialog.
        view.findViewById(R.id.text_ok).setOnClickListener(new UpdateConfirmListener(params, context));
      }
    }
  }

  @Override
  public void onFailure(String message, int errorCode) {

  }
}
