/*
 * Starts a fresh friend search when the keyboard's search action or Enter is used. It empties the
 * current items, resets the API client, loads with the given callback and refreshes the adapter so
 * the emptied list shows at once.
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;

final class SeekFriendEditorActionListener implements TextView.OnEditorActionListener {
    SeekFriendEditorActionListener(SeekFriendTextWatcher textWatcher, ApiCallback apiCallback) {
        holder = textWatcher;
        callback = apiCallback;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean b = false;
        // Other actions return false, which leaves them to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Only the key-down starts a search; the matching key-up is consumed without one.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            holder.items.clear();
            holder.apiClient.reset();
            holder.apiClient.load(callback);
            holder.activity.adapter.notifyDataSetChanged();
            b = true;
        }
        return b;
    }

    final SeekFriendTextWatcher holder;
    final ApiCallback callback;
}
