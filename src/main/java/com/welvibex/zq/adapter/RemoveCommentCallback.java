/*
 * Finishes a comment deletion. On success it flags the dynamic as changed, drops the comment at
 * the captured position, clears the swipe and rebinds, then runs the activity's event request so
 * CommentCountCallback can update the count. On failure it shows the message. Both paths re-enable
 * the delete button.
 */
package com.welvibex.zq.adapter;

import com.welvibex.zq.api.ApiCallback;

final class RemoveCommentCallback implements ApiCallback {
    final CommentDeleteClickListener listener;
    RemoveCommentCallback(CommentDeleteClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess(Object resp) {
        listener.adapter.activity.dynamicChanged = true;
        listener.adapter.comments.remove(listener.position);
        listener.adapter.swipedPosition = -1;
        listener.adapter.notifyDataSetChanged();
        listener.viewHolder.delete.setClickable(true);
        listener.viewHolder.delete.setEnabled(true);
        listener.adapter.activity.eventRequest.execute(new CommentCountCallback(this));
    }
    @Override
    public void onFailure(String message, int code) {
        listener.adapter.activity.toastIfAny(message);
        listener.viewHolder.delete.setClickable(true);
        listener.viewHolder.delete.setEnabled(true);
    }
}
