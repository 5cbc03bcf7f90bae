/*
 * Dismisses picPopup when it is showing, then calls openPicker(true); the picker opens even if the
 * popup was already closed.
 */
package com.welvibex.zq.fragment;

import android.view.View;

final class MessageSendPopupPositiveClick implements View.OnClickListener {
    final FragmentMessageSend fragment;

    MessageSendPopupPositiveClick(FragmentMessageSend fragmentMessageSend) {
        fragment = fragmentMessageSend;
    }

    @Override
    public void onClick(View v) {
        if (fragment.picPopup.isShowing()) {
            fragment.picPopup.dismiss();
        }
        fragment.openPicker(true);
    }
}
