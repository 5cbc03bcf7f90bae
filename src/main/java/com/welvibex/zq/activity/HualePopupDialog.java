/*
 * Centered confirmation dialog for one loan, shown from MyHualeActivity's LoanAdapter. bindView
 * fills the amount, period and rate from the Loan and routes both buttons to onClick. onClick
 * either opens the loan agreement page or just closes the dialog.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

 final class HualePopupDialog extends BaseCenterDialog {
   final Loan loan;
   final String loanNum;
   final MyHualeActivity.LoanAdapter listener;

  /**
   * The adapter supplies the activity that launches the agreement screen, and loanNum goes into
   * both the URL and the extras.
   */
  HualePopupDialog(MyHualeActivity.LoanAdapter adapter, Context context, String loanNum,
      Loan loan) {
    super(context, R.layout.huale_popup1);
    listener = adapter;

    this.loanNum = loanNum;
    this.loan = loan;
  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok: {
			// Dismisses before starting the next screen. For loanNum "A1" the URL is the legacy
			// base URL followed by "open/loanAgreement?loanNum=A1".
			dismiss();
			Intent intent = new Intent(listener.activity, HualeLoanContract2Activity.class);
			intent.putExtra("url", String.format("%sopen/loanAgreement?loanNum=%s", ApiEndpoints.getBaseUrlLegacy(), loanNum));
			intent.putExtra("title", "借款协议");
			intent.putExtra("order_id", loanNum);
			listener.activity.startActivity(intent);
		}
			break;
		case R.id.cancel:
			dismiss();
			break;
		}
	}

	@Override
	public void bindView(View mView) {
		((TextView) mView.findViewById(R.id.amount)).setText(loan.getAmount()+"元");
		mView.findViewById(R.id.cancel).setOnClickListener(this);
		((TextView) mView.findViewById(R.id.title)).setText("确认接受");
		mView.findViewById(R.id.ok).setOnClickListener(this);
		((TextView) mView.findViewById(R.id.period)).setText(String.format("%d个月", loan.getTimeLimit()));
		((TextView) mView.findViewById(R.id.rate)).setText(FormatUtils.formatTwoDecimals(loan.getRate())+"%");
	}
}
