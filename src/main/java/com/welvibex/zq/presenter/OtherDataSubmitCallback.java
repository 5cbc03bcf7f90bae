/*
 * Reports the result of OtherDataPresenter.submit. Success shows the data that was submitted and
 * ignores the response body; failure shows the server message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.OtherData;

final class OtherDataSubmitCallback implements ApiCallback {
	final OtherDataPresenter loader;
	final OtherData data;

	OtherDataSubmitCallback(OtherDataPresenter loader, OtherData data) {
		this.loader = loader;
		this.data = data;
	}

	@Override
	public void onSuccess(Object obj) {
		loader.view.showSaved(data);
	}

	@Override
	public void onFailure(String msg, int code) {
		new StringBuilder().append(code);
		loader.view.showFailure(msg);
	}
}
