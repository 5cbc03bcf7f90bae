/*
 * Turns a tap on a share button in ShareDialog into a platform code for its listener, then closes
 * the popup. The codes are 1 sms_share, 2 weixin_btn, 3 friends_btn, 4 sina_share, 5 qq_zone_share
 * and 6 qr_share, the same numbers ShareDispatcher.dispatch switches on.
 */
package com.welvibex.zq.util;

import android.view.View;

import com.zhongqian.zq.R;

import java.util.HashMap;
import java.util.Map;

final class ShareClickListener implements View.OnClickListener {
  final ShareDialog shareDialog;

  ShareClickListener(ShareDialog dialog) {
    shareDialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Map<String, Object> obj = new HashMap<String, Object>();
    obj.put("shareInfoId", 0);
    switch (v.getId()) {
      case R.id.sina_share:
        obj.put("platform", 4);
        shareDialog.listener.onShare(4);
        break;
      case R.id.sms_share:
        obj.put("platform", 1);
        shareDialog.listener.onShare(1);
        break;
      case R.id.weixin_btn:
        obj.put("platform", 2);
        shareDialog.listener.onShare(2);
        break;
      case R.id.friends_btn:
        obj.put("platform", 3);
        shareDialog.listener.onShare(3);
        break;
      case R.id.qq_zone_share:
        obj.put("platform", 5);
        shareDialog.listener.onShare(5);
        break;
      case R.id.qr_share:
        obj.put("platform", 6);
        shareDialog.listener.onShare(6);

        break;
      // An unknown view id calls no listener but still closes the popup.
      default:
        break;
    }
    shareDialog.popupWindow.dismiss();
  }
}
