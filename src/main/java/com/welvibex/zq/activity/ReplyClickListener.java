/*
 * Prepares the comment panel for replying on the tapped dynamics item. It records the item index,
 * sets the reply state, shows and focuses the input with a hint naming the comment's sender, and
 * toggles the soft keyboard.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ReplyClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter adapter;
    final int position;

    ReplyClickListener(PersonalDynamics.DynamicsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = position;
        adapter.activity.replyCommentIndex = 1;
        adapter.activity.flagUnused = true;
        adapter.activity.commentPanel.setVisibility(View.VISIBLE);
        // The focusable flags are set before requestFocus, because a view that cannot take focus
        // ignores the request.
        adapter.activity.commentEditText.setFocusable(true);
        adapter.activity.commentEditText.setFocusableInTouchMode(true);
        adapter.activity.commentEditText.requestFocus();
        adapter.activity.commentEditText.requestFocusFromTouch();
        // The hint reads the sender of the comment at index 1, so the selected item needs at least
        // two comments or get(1) throws.
        adapter.activity.commentEditText.setHint(
                "回复" + adapter.activity.events.get(adapter.activity.selectedIndex).getComments().get(1).getFrom() + ":");
        adapter.activity.inputMethodManager.toggleSoftInput(
                0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
