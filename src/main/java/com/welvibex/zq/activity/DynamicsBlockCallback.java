/*
 * Handles the result of a block request from DynamicsDetailsActivity. Success shows the
 * R.string.blocked toast and ignores the returned object, while failure passes the message to
 * toastIfAny.
 */
package com.welvibex.zq.activity;

import android.widget.Toast;

import com.welvibex.zq.api.ApiCallback;
import com.zhongqian.zq.R;

final class DynamicsBlockCallback implements ApiCallback {
  final DynamicsDetailsActivity activity;

  DynamicsBlockCallback(DynamicsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object o) {
    Toast.makeText(activity, R.string.blocked, Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public final void onFailure(String s, int i) {
    activity.toastIfAny(s);
  }
}
