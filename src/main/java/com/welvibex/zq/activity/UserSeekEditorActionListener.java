/*
 * Runs a user search from the keyboard. A search action or an Enter key clears the old results,
 * resets the paged request, loads it with the shared callback and refreshes the list.
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;

final class UserSeekEditorActionListener implements TextView.OnEditorActionListener {

    final UserSeekTextWatcher watcher;

    final ApiCallback callback;

    UserSeekEditorActionListener(UserSeekTextWatcher watcher, ApiCallback callback) {
        this.watcher = watcher;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isApiException = false;
        // event is null for plain IME actions, which is why it is checked for null before its key
        // code or action is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                KeyEvent.KEYCODE_ENTER)) {
            // Only the key-down starts a search; the matching key-up is consumed without one.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            watcher.results.clear();
            watcher.api.reset();
            watcher.api.load(callback);
            watcher.activity.adapter.notifyDataSetChanged();
            isApiException = true;
        }
        // Other actions return false so the default handling still runs.
        return isApiException;
    }
}
