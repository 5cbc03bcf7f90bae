/*
 * Dismisses picPopup when it is showing, then calls openPicker(false); the picker opens even if
 * the popup was already closed.
 */
package com.welvibex.zq.fragment;

import android.view.View;

final class MessageSendPopupNegativeClick implements View.OnClickListener {
    final FragmentMessageSend fragment;

    MessageSendPopupNegativeClick(FragmentMessageSend fragmentMessageSend) {
        fragment = fragmentMessageSend;
    }

    @Override
    public void onClick(View v) {
        if (fragment.picPopup.isShowing()) {
            fragment.picPopup.dismiss();
        }
        fragment.openPicker(false);
    }
}
