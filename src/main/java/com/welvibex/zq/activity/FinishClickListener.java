/*
 * Click handler that closes the ForgetPaymentPasswordActivityB screen it was built with, whatever
 * view was clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

 final class FinishClickListener implements View.OnClickListener {
   final ForgetPaymentPasswordActivityB activity;

  FinishClickListener(ForgetPaymentPasswordActivityB forgetPaymentPasswordActivityB) {
    this.activity = forgetPaymentPasswordActivityB;
  }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
