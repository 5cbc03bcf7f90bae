/*
 * Stores fetched group info for ContactPagerPresenter. On success it releases the presenter's
 * data-view id, inserts the group through the presenter's local group DAO, and sets the view type
 * from the group's member count. Failure releases the id without touching the store or the view.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.im.model.GroupModel;

public final class GroupInfoCallback implements ApiCallback {
    final ContactPagerPresenter presenter
    ;

    public GroupInfoCallback(ContactPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        GroupModel group = (GroupModel) data;
        DataViewCallbacks.releaseViewId(this.presenter);
        this.presenter.groupRepository.insert(group);
        this.presenter.view.setViewType(group.getMemberCount());
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        DataViewCallbacks.releaseViewId(this.presenter);
        new StringBuilder().append(message).append("--").append(customerCode);
    }
}
