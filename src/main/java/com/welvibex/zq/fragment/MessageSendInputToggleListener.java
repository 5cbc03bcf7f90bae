/*
 * Toggles the fragment's otherLayout and then hides the soft keyboard. A layout that is GONE or
 * INVISIBLE becomes VISIBLE; only a VISIBLE one becomes GONE.
 */
package com.welvibex.zq.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class MessageSendInputToggleListener implements View.OnClickListener {
    final FragmentMessageSend fragment;

    MessageSendInputToggleListener(FragmentMessageSend fragmentMessageSend) {
        fragment = fragmentMessageSend;
    }

    @Override
    public void onClick(View v) {
        if (fragment.otherLayout.getVisibility() != View.VISIBLE) {
            fragment.otherLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.otherLayout.setVisibility(View.GONE);
        }
        // The keyboard is hidden whichever way the panel toggled; the clicked view's window token
        // names the window, and flag 0 sets no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
