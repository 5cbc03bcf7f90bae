/*
 * Editor action listener that hides the soft keyboard on every action. It consumes the done, next,
 * send, search and go actions. Subclasses override onDone, which does nothing by default, to react
 * to done.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public abstract class EditorDoneListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final InputMethodManager imm = (InputMethodManager)v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding runs before the switch, so actions that are not consumed still close the
        // keyboard.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                onDone();
                // falls through: the action is handled as well
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_GO:
                return true;
        }
        // Any other action id returns false, so the platform's default handling runs.
        return false;
    }

    public void onDone() {

    }
}
