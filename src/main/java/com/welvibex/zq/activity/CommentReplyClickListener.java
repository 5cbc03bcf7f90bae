/*
 * Starts a reply to the first comment of a dynamics item: it stores the item position on the
 * activity, opens and focuses the comment box, hints the sender being answered and raises the soft
 * keyboard.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CommentReplyClickListener implements View.OnClickListener {
    CommentReplyClickListener(PersonalDynamics.DynamicsAdapter dynamicsAdapter, int pos) {
        parent = dynamicsAdapter;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        parent.activity.selectedIndex = position;
        parent.activity.replyCommentIndex = 0;
        parent.activity.flagUnused = true;
        parent.activity.commentPanel.setVisibility(View.VISIBLE);
        parent.activity.commentEditText.setFocusable(true);
        parent.activity.commentEditText.setFocusableInTouchMode(true);
        parent.activity.commentEditText.requestFocus();
        parent.activity.commentEditText.requestFocusFromTouch();
        // Reads the sender of comment 0 of the event at selectedIndex, which was set above; an
        // event with no comments makes get(0) throw.
        parent.activity.commentEditText.setHint("回复"
                + parent.activity.events.get(parent.activity.selectedIndex).getComments().get(0).getFrom()
                + ":");
        parent.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final PersonalDynamics.DynamicsAdapter parent;
    final int position;
}
