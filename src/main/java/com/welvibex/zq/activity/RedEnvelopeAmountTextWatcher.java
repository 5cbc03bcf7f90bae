/*
 * Caps the red-envelope amount field at 20 characters by cutting off anything typed or pasted past
 * that length.
 */
package com.welvibex.zq.activity;

import android.text.Editable;

import com.welvibex.zq.util.SimpleTextWatcher;

final class RedEnvelopeAmountTextWatcher extends SimpleTextWatcher {

    final RedEnvelopeSendGroupActivity activity;

    RedEnvelopeAmountTextWatcher(RedEnvelopeSendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 20) {
            // The deletion triggers this watcher again, but the length is then 20, so nothing more
            // is cut.
            s.delete(20, s.length());
        }
    }
}
