/*
 * Click handler that finishes the JJBApplyActivity it holds, for any clicked view.
 */
package com.welvibex.zq.activity;

import android.view.View;

 final class FinishClickListener2 implements View.OnClickListener {
   final JJBApplyActivity activity;

  FinishClickListener2(JJBApplyActivity jJBApplyActivity) {
    this.activity = jJBApplyActivity;
  }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
