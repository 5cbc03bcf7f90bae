/*
 * Completes a create-group request. Both outcomes release the presenter's data-view id through
 * DataViewCallbacks, hide loading and reset the view. Success passes the new group id returned by
 * the API, together with the name captured when the request was sent.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;

final class GroupCreateCallback implements ApiCallback {
    final GroupCreatePresenter presenter;

    /**
     * Kept because the response body holds only the group id.
     */
    final String groupName;

    GroupCreateCallback(GroupCreatePresenter groupCreatePresenter, String groupName) {
        this.presenter = groupCreatePresenter;
        this.groupName = groupName;
    }

    @Override
    public final void onSuccess(Object data) {
        String groupId = (String) data;
        // Released first on both paths, matching the register call in
        // GroupCreatePresenter.createGroup.
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.view.hideLoading();
        this.presenter.view.showEmpty();
        this.presenter.view.onCreateSuccess(groupId, groupName);
    }

    @Override
    public final void onFailure(String msg, int code) {
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.view.hideLoading();
        this.presenter.view.showEmpty();
        this.presenter.view.showMessage(msg);
    }
}
