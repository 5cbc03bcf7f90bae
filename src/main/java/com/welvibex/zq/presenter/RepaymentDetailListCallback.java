/*
 * Shows the repayment detail list for a ViewHolderPresenter. Loading is hidden on both outcomes;
 * success shows the list only if it is non-null, and failure shows a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.RepaymentDetail;

import java.util.List;

public final class RepaymentDetailListCallback implements ApiCallback {
	final ViewHolderPresenter presenter;

	public RepaymentDetailListCallback(ViewHolderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object result) {
		// Unchecked cast: the element type is erased at runtime, so only the List type is checked
		// here.
		List<RepaymentDetail> details = (List<RepaymentDetail>) result;

		presenter.view.hideLoading();

		if (details != null)
			presenter.view.showDetails(details);
	}

	@Override
	public void onFailure(String msg, int code) {
		presenter.view.hideLoading();
		presenter.view.showToast(msg);
	}
}
