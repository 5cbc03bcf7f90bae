/*
 * Closes the owning ShareDialog's popup on click; ShareDialog attaches it to both its background
 * view and its cancel button.
 */
package com.welvibex.zq.util;

import android.view.View;

/**
 * 隐藏，注销弹出框
 * 
 * 
 */
final class DismissClickListener implements View.OnClickListener {
  final ShareDialog shareDialog;

  DismissClickListener(ShareDialog dialog) {
    shareDialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (shareDialog.popupWindow != null)
      shareDialog.popupWindow.dismiss();
  }
}
