/*
 * Completes the group-detail fetch that addGroupRelation starts. On success the returned
 * GroupModel is written through the owning processor's groupDao; on failure it only builds a text
 * from the message and status code.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.im.model.GroupModel;

final class GroupInfoCallback implements ApiCallback {
    GroupInfoCallback(GetPersonMsgsProcessor owner) {
        this.owner = owner;
    }

    final GetPersonMsgsProcessor owner;

    @Override
    public final void onFailure(String msg, int statusCode) {
        new StringBuilder().append(msg).append("--").append(statusCode);
    }

    @Override
    public final void onSuccess(Object data) {
        GroupModel resultData = (GroupModel) data;
        this.owner.groupDao.insert(resultData);
    }
}
