/*
 * Final step of a comment reload: writes the re-fetched Event's comment count into the detail
 * screen reached through CommentReloadCallback. A failure only shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;

final class EventCommentCountCallback implements ApiCallback {
  final CommentReloadCallback parent;
  EventCommentCountCallback(CommentReloadCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void onSuccess(Object o) {
    Event event = (Event) o;
    // Zero comments shows plain "评论" with no number; for example, 4 comments gives "4评论".
    if (event.getCommentCount() > 0) {
      parent.callback.activity.commentCountView.setText(event.getCommentCount() + "评论");
    } else {
      parent.callback.activity.commentCountView.setText("评论");
    }
  }

  @Override
  public final void onFailure(String s, int i) {
    parent.callback.activity.toastIfAny(s);
  }
}
