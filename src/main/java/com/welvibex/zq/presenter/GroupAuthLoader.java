/*
 * Fetches the build-group permission text for a text-input view and keeps the last loaded Groups.
 * loadAuth builds a fresh queryBuildGroupAuth request on each call, parsed into BuildGroupAuth.
 * GroupAuthCallback later hides loading and shows the text chosen by the same type.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.BuildGroupAuth;
import com.welvibex.zq.dto.Groups;
import com.welvibex.zq.view.TextInputView;

public class GroupAuthLoader implements DataViewHolder {
	public ApiRequest<Groups> request;
	/**
	 * Filled by GroupsCallback when the response is non-null; a null response leaves it unchanged.
	 */
	public Groups groups;

	public TextInputView view;

	public GroupAuthLoader(TextInputView view) {
		this.view = view;
	}

	public final void loadAuth(int type) {
		view.showLoading();

		ApiRequest request =
				ApiFactory.typedRequest(
						ApiEnum.queryBuildGroupAuth,
						BuildGroupAuth.class, this);

		request.put("type", type);
		request.execute(new GroupAuthCallback(this, type));
	}

	@Override
	public void setDataViewId(int dataViewId) {
	}

	@Override
	public int getDataViewId() {
		return 0;
	}
}
