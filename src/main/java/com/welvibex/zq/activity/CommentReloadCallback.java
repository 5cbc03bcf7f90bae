/*
 * Handles a reloaded comment list for the dynamics detail screen, which it reaches through
 * DynamicsCommentCallback. On success it replaces the activity's comments and then chains an event
 * request, whose EventCommentCountCallback refreshes the count. On failure it shows the message
 * and re-enables the emotions button.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.DynamicsCommentDto;

final class CommentReloadCallback implements ApiCallback {
  final DynamicsCommentCallback callback;
  CommentReloadCallback(DynamicsCommentCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object o) {
    DynamicsCommentDto commentDto = (DynamicsCommentDto) o;
    // Clearing first makes the reload replace the list instead of appending to it.
    callback.activity.comments.clear();
    callback.activity.comments.addAll(commentDto.getComments()
        .getDataList());
    callback.activity.commentAdapter.setComments(callback.activity.comments);
    callback.activity.eventRequest.execute(new EventCommentCountCallback(this));
  }

  @Override
  public final void onFailure(String s, int i) {
    callback.activity.toastIfAny(s);
    callback.activity.emotionsButton.setClickable(true);
    callback.activity.emotionsButton.setEnabled(true);
  }
}
