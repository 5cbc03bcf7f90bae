/*
 * Passes the loaded OtherData, which may be null, straight to the presenter's view. On failure it
 * shows the message as a warning; the code itself is not shown.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.OtherData;

public final class OtherDataCallback implements ApiCallback {
	final OtherDataPresenter presenter;

	public OtherDataCallback(OtherDataPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object obj) {
		OtherData data = (OtherData) obj;
		presenter.view.showData(data);
	}

	@Override
	public void onFailure(String msg, int code) {
		new StringBuilder().append(code);
		presenter.view.showWarning(msg);
	}

}
