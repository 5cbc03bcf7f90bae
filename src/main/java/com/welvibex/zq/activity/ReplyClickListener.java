package com.welvibex.zq.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the comment input as a reply on the item at position.
 */
class ReplyClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter adapter;
    final int position;

    ReplyClickListener(PersonalDynamics.DynamicsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.firstPhotoCount = position;
        // Records which item and which comment the reply targets.
        adapter.activity.secondPhotoCount = 1;
        adapter.activity.flagUnused = true;
        adapter.activity.mmcomment_linear.setVisibility(View.VISIBLE);
        adapter.activity.et_comment_et.setFocusable(true);
        adapter.activity.et_comment_et.setFocusableInTouchMode(true);
        adapter.activity.et_comment_et.requestFocus();
        adapter.activity.et_comment_et.requestFocusFromTouch();
        // Requires the item to have at least two comments; the hint names the author of the
        // comment at index 1.
        adapter.activity.et_comment_et.setHint(
                "回复" + adapter.activity.allEvents.get(adapter.activity.firstPhotoCount).getComments().get(1).getFrom() + ":");
        // Toggles the soft keyboard once the field has focus.
        adapter.activity.im.toggleSoftInput(
                0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
