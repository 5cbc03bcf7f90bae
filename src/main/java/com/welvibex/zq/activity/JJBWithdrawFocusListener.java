/*
 * Reformats the withdrawal amount field of JJBWithdrawActivity when it loses focus. It records the
 * parsed value in unusedBalance and rewrites the text to two decimals.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;

final class JJBWithdrawFocusListener implements android.view.View.OnFocusChangeListener {
	final JJBWithdrawActivity activity;

	JJBWithdrawFocusListener(JJBWithdrawActivity jJBWithdrawActivity) {
		this.activity = jJBWithdrawActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean flag) {
		// Nothing happens on gaining focus; only leaving the field triggers parsing and
		// formatting.
		if (!flag) {
			// 失去焦点
			if (!activity.moneyInput.getText().toString().equals("")) {
				// A non-numeric entry is caught and leaves unusedBalance at its previous value.
				try {
					activity.unusedBalance = Float.parseFloat(activity.moneyInput
							.getText().toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// An empty or non-numeric entry makes parseDouble throw; it is caught and the text
			// stays as typed.
			try {
				activity.moneyInput.setText(FormatUtils.formatTwoDecimals(
		                Double.parseDouble(activity.moneyInput.getText().toString())));
			}catch(Exception e) {
				e.printStackTrace();
			}
			
		}
	}
}
