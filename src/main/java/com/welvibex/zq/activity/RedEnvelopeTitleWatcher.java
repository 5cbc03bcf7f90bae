/*
 * Caps the red envelope title at 20 characters by deleting everything past index 20 after each
 * edit. For example, a 25-character paste keeps only its first 20.
 */
package com.welvibex.zq.activity;

import android.text.Editable;

import com.welvibex.zq.util.SimpleTextWatcher;

final class RedEnvelopeTitleWatcher extends SimpleTextWatcher {
    final RedEnvelopeSendActivity activity;

    RedEnvelopeTitleWatcher(RedEnvelopeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 20)
            s.delete(20, s.length());
    }
}
