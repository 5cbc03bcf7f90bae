/*
 * Starts a group search from the Enter key. On key-down it hides the soft keyboard if it is
 * active, searches the current text with 0 as the second argument, and consumes the event.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SeekMoreGroupKeyListener implements View.OnKeyListener {

    final SeekMoreGroupActivity activity;

    SeekMoreGroupKeyListener(SeekMoreGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            activity.presenter.search(activity.mSeek.getText().toString(), 0);
            return true;
        }
        // The Enter key-up and every other key return false, so the view handles them normally.
        return false;
    }
}
