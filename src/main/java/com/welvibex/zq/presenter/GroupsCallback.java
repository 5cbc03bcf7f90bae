/*
 * Stores the Groups a GroupAuthLoader asked for and ends its loading state. Both outcomes first
 * release the loader's data-view id and then hide loading; failure also shows the message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.Groups;

public final class GroupsCallback implements ApiCallback {
	final GroupAuthLoader loader;

	public GroupsCallback(GroupAuthLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object value) {
		Groups groups = (Groups) value;
		DataViewCallbacks.releaseViewId(loader);
		// A null result keeps the previously stored groups.
		if (groups != null)
			loader.groups = groups;

		loader.view.hideLoading();
	}

	@Override
	public void onFailure(String msg, int code) {
		DataViewCallbacks.releaseViewId(loader);
		loader.view.hideLoading();
		loader.view.showMessage(msg);
	}

}
