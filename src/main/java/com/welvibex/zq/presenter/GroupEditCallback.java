package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ImageUrlCallback;

/**
 * Both outcomes hide loading and status 2 before reporting. Status 1, which saveGroup shows, is
 * left to GroupEditResultCallback.
 */
public final class GroupEditCallback extends ImageUrlCallback {
	private final EditGroupPresenter presenter;

	public GroupEditCallback(EditGroupPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String message, String data) {
		presenter.view.hideLoading();

		presenter.view.enableStep(2);

		presenter.view.onImageUploaded(message, data);

	}

	@Override
	public void onFailure(String message, int status) {
		presenter.view.hideLoading();
		presenter.view.enableStep(2);
		presenter.view.showError(message);

	}
}
