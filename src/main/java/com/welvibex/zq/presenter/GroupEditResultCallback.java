package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

/**
 * Ends the saveGroup flow. Both outcomes hide loading and status 1. Success shows the empty
 * state and failure shows the message.
 */
final class GroupEditResultCallback implements ApiCallback {
	private final EditGroupPresenter presenter;

	GroupEditResultCallback(EditGroupPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object values) {
		presenter.view.hideLoading();

		presenter.view.showEmpty();

		presenter.view.enableStep(1);

	}

	@Override
	public void onFailure(String message, int status) {
		presenter.view.hideLoading();
		presenter.view.enableStep(1);
		presenter.view.showError(message);
	}
}
