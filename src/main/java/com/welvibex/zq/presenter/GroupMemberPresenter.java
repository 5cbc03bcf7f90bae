/*
 * Handles leaving a group. handleQuit shows loading, picks the API from the member count and sends
 * the group id with a GroupActionCallback that updates the local ChatRelationDao. The same count
 * is passed to the callback as its action code: 1 dismisses the group and removes it locally, and
 * 2 quits it and removes the current user.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.im.dao.ChatRelationDao;
import com.welvibex.zq.im.dao.impl.UserChatRelationDao;
import com.welvibex.zq.view.GroupDetailView;

public final class GroupMemberPresenter implements DataViewHolder {
    public GroupDetailView view;

    public final void handleQuit(String groupId, int membersCount) {
        ApiRequest request;
        this.view.showLoading();
        this.view.refreshDetail();
        if (membersCount == 1) {
            request = ApiFactory.request(ApiEnum.dismissGroup, this);
        } else {
            request = null;
        }
        if (membersCount == 2) {
            request = ApiFactory.request(ApiEnum.gquit, this);
        }
        request.put("groupId", groupId);
        request.execute(new GroupActionCallback(this, groupId, membersCount));

    }


    /**
     * view bind
     */
    @Override
    public final int getDataViewId() {
        // Always 0; the setter ignores its argument.
        return 0;
    }

    @Override
    public final void setDataViewId(int dataViewId) {
    }

    /**
     * Local chat-relation store; GroupActionCallback reads it directly to apply a successful
     * result.
     */
    ChatRelationDao groupRepository = new UserChatRelationDao();

    public GroupMemberPresenter(GroupDetailView groupDetailView) {
        super();
        this.view = groupDetailView;
    }
}
