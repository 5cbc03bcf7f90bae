/*
 * Editor-done listener for the group red envelope screen. Finishing input from the keyboard
 * triggers the same action as tapping the send button.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.EditorDoneListener;

final class RedEnvelopeSendGroupAutoClick extends EditorDoneListener {
    final RedEnvelopeSendGroupActivity activity;

    RedEnvelopeSendGroupAutoClick(RedEnvelopeSendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        this.activity.mBtnSend.performClick();
    }
}
