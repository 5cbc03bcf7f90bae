/*
 * Opens the reply box for the third comment, at index 2, of the event at a fixed position in
 * PersonalDynamics.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ThirdCommentReplyClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter holder;
    final int position;

    ThirdCommentReplyClickListener(PersonalDynamics.DynamicsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The event index goes into selectedIndex and the comment index into replyCommentIndex
        // before the hint is built, because the hint reads the event through selectedIndex. The
        // event must have at least three comments. The edit text is made focusable and given
        // focus, then the soft keyboard is toggled.
        holder.activity.selectedIndex = position;
        holder.activity.replyCommentIndex = 2;
        holder.activity.flagUnused = true;
        holder.activity.commentPanel.setVisibility(View.VISIBLE);
        holder.activity.commentEditText.setFocusable(true);
        holder.activity.commentEditText.setFocusableInTouchMode(true);
        holder.activity.commentEditText.requestFocus();
        holder.activity.commentEditText.requestFocusFromTouch();
        holder.activity.commentEditText.setHint("回复" + holder.activity.events.get(holder.activity.selectedIndex).getComments().get(2).getFrom() + ":");
        holder.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
