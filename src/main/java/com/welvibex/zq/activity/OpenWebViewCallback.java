/*
 * On success, treats the response as a URL string and opens it in WebViewActivity with the
 * protocol_text2 string as title; on failure, toasts the message.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.zhongqian.zq.R;

 final class OpenWebViewCallback implements ApiCallback {
   final CurrentTreasureActivity activity;

  OpenWebViewCallback(CurrentTreasureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object dto) {
    // The cast requires the dto to be a String.
    String url = (String) dto;
    activity.startActivity(new Intent(activity, WebViewActivity.class)
        .putExtra("title", activity.getString(R.string.protocol_text2)).putExtra("url",
            url));
  }

  @Override
  public void onFailure(String message, int errorCode) {
    activity.toastIfAny(message);
  }
}
