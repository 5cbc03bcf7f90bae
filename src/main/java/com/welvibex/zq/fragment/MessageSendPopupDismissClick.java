/*
 * Click listener that dismisses the fragment's picPopup only if it is showing, so a click with no
 * popup on screen does nothing.
 */
package com.welvibex.zq.fragment;

import android.view.View;

final class MessageSendPopupDismissClick implements View.OnClickListener {
    final FragmentMessageSend fragment;

    MessageSendPopupDismissClick(FragmentMessageSend fragmentMessageSend) {
        fragment = fragmentMessageSend;
    }

    @Override
    public void onClick(View v) {
        if (fragment.picPopup.isShowing()) {
            fragment.picPopup.dismiss();
        }
    }
}
