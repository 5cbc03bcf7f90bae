/*
 * Updates the comment-count label on the details screen after a comment is removed, reaching the
 * activity through the removal callback chain.
 */
package com.welvibex.zq.adapter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;

final class CommentCountCallback implements ApiCallback{
    final RemoveCommentCallback parent;
    CommentCountCallback(RemoveCommentCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onSuccess(Object resp) {
        // The response must be an Event. A count of 3 gives "3评论", while 0 or less leaves just
        // "评论" with no number.
        Event event = (Event)resp;
        if(event.getCommentCount() > 0) {
            parent.listener.adapter.activity.commentCountView.setText(event.getCommentCount() + "评论");
        } else {
            parent.listener.adapter.activity.commentCountView.setText("评论");
        }
    }
    @Override
    public void onFailure(String message, int code) {
        parent.listener.adapter.activity.toastIfAny(message);
    }
}
