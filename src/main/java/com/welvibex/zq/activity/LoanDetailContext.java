package com.welvibex.zq.activity;

import android.content.DialogInterface;

import com.welvibex.zq.presenter.LoanApi;

/**
 * Submits the loan action for one loan after confirmation.
 */
final class LoanDetailContext implements DialogInterface.OnClickListener {
	final MyHualeActivity.LoanAdapter adapter;
	final String loanId;

	LoanDetailContext(MyHualeActivity.LoanAdapter loanAdapter, String loanId) {
		this.adapter = loanAdapter;
		this.loanId = loanId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The flag is set before the call, so a second tap while the request is pending does
		// nothing.
		if (!adapter.activity.loading) {
			adapter.activity.loading = true;
			LoanApi.acceptLoan(loanId, 2, new ResetLoadingCallback(this, adapter.activity));
		}
	}
}
