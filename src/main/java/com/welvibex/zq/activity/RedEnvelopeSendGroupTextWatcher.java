/*
 * Watches an input on the group red envelope screen. An empty field disables the send button; any
 * other text makes the activity recompute its total amount text.
 */
package com.welvibex.zq.activity;

import android.text.Editable;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.SimpleTextWatcher;

final class RedEnvelopeSendGroupTextWatcher extends SimpleTextWatcher {
    final RedEnvelopeSendGroupActivity activity;

    RedEnvelopeSendGroupTextWatcher(RedEnvelopeSendGroupActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        if (FormatUtils.isEmpty(s.toString())) {
            this.activity.mBtnSend.setEnabled(false);
        } else {
            this.activity.updateTotalAmountText();
        }
    }
}
