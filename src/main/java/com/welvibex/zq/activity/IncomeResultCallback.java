/*
 * Shows two income figures from a HistoryIncomeRecords response, plus a tip comparing them; on
 * failure only the message is toasted. Both amounts arrive as strings and are parsed to double for
 * the ratio.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.HistoryIncomeRecords;

import java.math.BigDecimal;
import java.text.DecimalFormat;

 final class IncomeResultCallback implements ApiCallback {
   final TextView virtualIncomeView;
   final TextView investIncomeView;
   final TextView tipView;
   final WealthStrengthActivity wealthActivity;


  IncomeResultCallback(WealthStrengthActivity wealthActivity, TextView virtualIncomeView,
      TextView investIncomeView, TextView tipView) {
    this.wealthActivity = wealthActivity;

    this.virtualIncomeView = virtualIncomeView;
    this.investIncomeView = investIncomeView;
    this.tipView = tipView;
  }

	@Override
	public void onSuccess(Object dto) {
		HistoryIncomeRecords records = (HistoryIncomeRecords) dto;
		virtualIncomeView.setText("¥" + records.getVirtualIncome());
		investIncomeView.setText("¥" + records.getInvestIncome());
		DecimalFormat df = new DecimalFormat("#0.00");
		// Only the exact string "0.00" hides the tip and skips the division below.
		if (records.getInvestIncome().equals("0.00")) {
			tipView.setVisibility(View.GONE);
			return;
		}
		// Ratio of virtual to invest income at four places, rounded half up. For example, 1.50
		// over 3.00 gives 0.5000, shown as "50.00" percent.
		BigDecimal d = BigDecimal.valueOf(Double.parseDouble(records.getVirtualIncome())).divide(
				BigDecimal.valueOf(Double.parseDouble(records.getInvestIncome())),4,BigDecimal.ROUND_HALF_UP);
		if (d.doubleValue() < BigDecimal.valueOf(1).doubleValue()) {
			tipView.setText("您的星河币收益已额外提升了" + df.format(d.multiply(new BigDecimal("100")).doubleValue()) + "%"
					+ "投资收益,继续努力,超过投资收益不是梦");
		} else if (d.multiply(BigDecimal.valueOf(100.0)).doubleValue() >= BigDecimal.valueOf(100.0).doubleValue()) {
			tipView.setText("太棒了，您的星河币收益已达投资收益的" + BigDecimal.valueOf(Double.parseDouble(records.getVirtualIncome())).divide(
					BigDecimal.valueOf(Double.parseDouble(records.getInvestIncome())),2, BigDecimal.ROUND_HALF_UP)
					+ "倍，继续努力当土豪！");
		}
	}

	@Override
	public void onFailure(String message, int errorCode) {
		wealthActivity.toastIfAny(message);
	}
}
