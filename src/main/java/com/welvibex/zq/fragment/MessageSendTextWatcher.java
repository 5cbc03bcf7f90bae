/*
 * Swaps the send and add buttons as the message text changes; only afterTextChanged acts, and the
 * other two callbacks are empty.
 */
package com.welvibex.zq.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class MessageSendTextWatcher implements TextWatcher {
    final FragmentMessageSend fragment;

    MessageSendTextWatcher(FragmentMessageSend fragmentMessageSend) {
        fragment = fragmentMessageSend;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text shows send, hides add and closes otherLayout. Typing "a" shows send; deleting
        // it brings add back, but otherLayout stays hidden until toggled again.
        if (s.length() > 0) {
            fragment.addButton.setVisibility(View.GONE);
            fragment.sendButton.setVisibility(View.VISIBLE);
            fragment.otherLayout.setVisibility(View.GONE);
        } else {
            fragment.addButton.setVisibility(View.VISIBLE);
            fragment.sendButton.setVisibility(View.GONE);
        }
    }
}
