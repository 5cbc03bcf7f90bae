/*
 * Finishes a loadAuth request. Loading is hidden on both outcomes; success then shows one text
 * from the parsed BuildGroupAuth, and failure shows the server message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.BuildGroupAuth;

final class GroupAuthCallback implements ApiCallback {
	final GroupAuthLoader loader;
	final int type;

	GroupAuthCallback(GroupAuthLoader loader, int type) {
		this.loader = loader;
		this.type = type;
	}

	@Override
	public void onSuccess(Object value) {
		BuildGroupAuth auth = (BuildGroupAuth) value;

		loader.view.hideLoading();

		// Type 1 picks the koukai text. Every other type, such as 0 or 2, picks the common-group
		// text.
		if (type == 1)
			loader.view.showText(auth.getKoukai());
		else loader.view.showText(auth.getCommonGroup());
	}

	@Override
	public void onFailure(String msg, int code) {
		loader.view.hideLoading();
		loader.view.showMessage(msg);
	}

}
