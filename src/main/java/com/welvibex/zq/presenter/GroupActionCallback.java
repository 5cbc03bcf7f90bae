/*
 * Finishes a dismiss or quit request sent by GroupMemberPresenter. On success it resets the view
 * and updates the local chat-relation store according to the action code. It then posts an
 * update_user_msg_count event on the default EventBus. On failure it hides loading, resets the
 * view and shows the error.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;

import org.simple.eventbus.EventBus;

final class GroupActionCallback implements ApiCallback {
    final GroupMemberPresenter presenter;

    /**
     * Captured when the request is sent, so the response is applied to the group and action that
     * request targeted.
     */
    final String groupId;
    final int action;

    @Override
    public final void onSuccess(Object data) {
        this.presenter.view.hideLoading();
        this.presenter.view.showEmpty();
        this.presenter.view.showMemberCount();
        GroupMemberPresenter groupPresenter = this.presenter;
        String groupId = this.groupId;
        int action = this.action;
        // Action 1 removes the whole group locally. Action 2 removes only the logged-in user's
        // membership and is skipped when nobody is logged in.
        if (action == 1) {
            groupPresenter.groupRepository.removeGroup(groupId);
        }else if (action == 2 && ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            groupPresenter.groupRepository.removeMember(groupId, ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        }

        // Posted on every success, including action codes that changed nothing locally.
        EventBus.getDefault().post(0, "update_user_msg_count");
    }

    @Override
    public final void onFailure(String msg, int code) {
        this.presenter.view.hideLoading();
        this.presenter.view.showEmpty();
        this.presenter.view.showError(msg);

    }

    GroupActionCallback(GroupMemberPresenter presenter, String groupId, int action) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.action = action;
    }
}
