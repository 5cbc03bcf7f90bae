/*
 * Handles the repayment amount response for RepaymentPresenter. Both outcomes hide loading and
 * make the buttons clickable again. Success shows the amount and keeps it on the presenter;
 * failure shows a toast and leaves the stored amount unchanged.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.RepaymentAmount;

final class RepaymentAmountCallback implements ApiCallback {
	final RepaymentPresenter presenter;

	RepaymentAmountCallback(RepaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object obj) {
		RepaymentAmount amount = (RepaymentAmount) obj;
		presenter.view.hideLoading();

		presenter.view.showRepaymentAmount(amount);
		presenter.view.setButtonsClickable(true);

		presenter.repaymentAmount = amount;
	}

	@Override
	public void onFailure(String msg, int code) {
		presenter.view.hideLoading();
		presenter.view.showToast(msg);
		presenter.view.setButtonsClickable(true);
	}
}
