/*
 * Opens the coupon rule page in the in-app web view when clicked.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class CouponRuleClickListener implements View.OnClickListener {
  CouponRuleClickListener(MyInvestedCouponActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View v) {
    // The URL is looked up under the key couponRule in the shared common-text model and passed as
    // the url extra.
    activity.startActivity(
        new Intent(activity, WebViewActivity.class)
            .putExtra("url", BaseActivity.application.getCommonTextModel().getUrl("couponRule"))
    );
  }

  private final MyInvestedCouponActivity activity;
}
