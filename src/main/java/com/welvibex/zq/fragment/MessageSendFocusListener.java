/*
 * Hides the fragment's otherLayout on every focus change of the watched view, whether focus was
 * gained or lost, since the boolean is not checked.
 */
package com.welvibex.zq.fragment;

import android.view.View;

final class MessageSendFocusListener implements View.OnFocusChangeListener {
    final FragmentMessageSend fragment;

    MessageSendFocusListener(FragmentMessageSend fragmentMessageSend) {
        fragment = fragmentMessageSend;
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        fragment.otherLayout.setVisibility(View.GONE);
    }
}
