/*
 * Requests the agreement for an investment order. It fills the activity's agreement request with
 * the order id, type 2 and the product id taken from the launching intent, then executes it with a
 * ProtocolCallback.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class InvestmentOrderClickListener implements View.OnClickListener {
  InvestmentOrderClickListener(InvestmentDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View v) {
    String orderId = activity.getIntent().getStringExtra("order_id");
    activity.agreementRequest.put("orderId", orderId);
    activity.agreementRequest.put("type", 2);
    activity.agreementRequest.put("productId",
        activity.getIntent().getStringExtra("productId"));
    activity.agreementRequest.execute(new ProtocolCallback(this));
  }

  final InvestmentDetailActivity activity;
}
