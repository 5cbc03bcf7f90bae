/*
 * Turns a tap on a comment row into reply mode. It records the comment's position on the activity,
 * shows and focuses the input box with a "回复<nickname>:" hint, toggles the soft keyboard and hides
 * any visible delete button.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CommentReplyClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;
    CommentReplyClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.activity.commentPosition=position;
        adapter.activity.replyingToComment = true;
        adapter.activity.commentLayout.setVisibility(View.VISIBLE);
        adapter.activity.commentInput.setFocusable(true);
        adapter.activity.commentInput.setFocusableInTouchMode(true);
        adapter.activity.commentInput.requestFocus();
        adapter.activity.commentInput.requestFocusFromTouch();
        adapter.activity.commentInput.setHint("回复" + adapter.comments.get(position).getCommenter().getNickname() + ":");
        adapter.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Clearing the swipe and rebinding closes a delete button left open on any row.
        adapter.swipedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
