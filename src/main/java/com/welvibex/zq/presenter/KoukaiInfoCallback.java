/*
 * Stores the koukai info for a KoukaiGroupAuthLoader and updates its validated view. Loading is
 * hidden on both outcomes, and failure offers a retry rather than a message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.MyKoukaiInfo;

public final class KoukaiInfoCallback implements ApiCallback {
	final KoukaiGroupAuthLoader loader;

	public KoukaiInfoCallback(KoukaiGroupAuthLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object value) {
		MyKoukaiInfo myKoukaiInfo = (MyKoukaiInfo) value;

		loader.validatedView.hideLoading();

		// A null result leaves the previous info in place and the view unchanged apart from the
		// hidden loading.
		if (myKoukaiInfo != null) {
			loader.koukaiInfo = myKoukaiInfo;
			loader.validatedView.showEmpty();

		}
	}

	@Override
	public void onFailure(String msg, int code) {
		loader.validatedView.hideLoading();
		loader.validatedView.showRetry();
	}
}
