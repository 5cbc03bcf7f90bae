/*
 * Invite request callback that reaches the activity through the listener's parent.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class InviteCallback implements ApiCallback {
    final InviteContactClickListener listener;

    InviteCallback(InviteContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object object) {
        // On success it shows the "已邀请" toast. onFailure is empty, so a failed invite shows
        // nothing.
        listener.parent.activity.toastIfAny("已邀请");
    }

    @Override
    public final void onFailure(String string, int code) {
    }
}
