/*
 * Handles the reply of an image-URL request made while adding a group member. Success records the
 * member and refreshes the picker, and both outcomes dismiss the loading dialog and re-enable the
 * view that started the request.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ImageUrlCallback;

final class AddMemberCallback extends ImageUrlCallback {

    final CreateGroupActivity activity;

    final View view;

    AddMemberCallback(CreateGroupActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSuccess(String url, String accid) {
        // debug message that is built but never used
        String tag = activity.tag;
        new StringBuilder().append(url).append("=====").append(accid);
        // accid and url are appended together, so members and selectedIds stay index-aligned. The
        // delete dialog relies on this when it removes an entry by position.
        activity.members.add(accid);
        activity.selectedIds.add(url);
        String tag2 = activity.tag;
        new StringBuilder("===").append(activity.members);
        view.setEnabled(true);
        activity.headAdapter.notifyDataSetChanged();
        activity.updateGroupCreateRemaining();
        activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        activity.hideLoadingDialog();
        view.setEnabled(true);
    }
}
