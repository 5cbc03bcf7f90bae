/*
 * Handles the reply to posting a comment. On success it marks the dynamic as changed, reloads the
 * comments and resets the comment input. On either outcome it re-enables the emotions button.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;

final class DynamicsCommentCallback implements ApiCallback {

    final DynamicsDetailsActivity activity;

    DynamicsCommentCallback(DynamicsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.dynamicChanged = true;
        // The emotions button is re-enabled on both paths, so a failed post does not leave it
        // locked.
        activity.emotionsButton.setClickable(true);
        activity.emotionsButton.setEnabled(true);
        // The paging state is reset before load is called, so the reload starts from reset
        // parameters rather than continuing from the current ones.
        activity.pagingParams.reset();
        activity.pagingParams.load(new CommentReloadCallback(this));

        activity.replyingToComment = false;
        activity.commentInput.setText("");
        activity.commentInput.setFocusable(false);
        activity.commentInput.setFocusableInTouchMode(false);
        activity.commentLayout.setVisibility(View.GONE);
        // The keyboard is hidden only while the input method is active, using the emotions
        // button's window token.
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.emotionsButton.getApplicationWindowToken(), 0);
        }

    }

    @Override
    public final void onFailure(String errorMsg, int statusCode) {
        activity.toastIfAny(errorMsg);
        activity.emotionsButton.setClickable(true);
        activity.emotionsButton.setEnabled(true);
    }

}
