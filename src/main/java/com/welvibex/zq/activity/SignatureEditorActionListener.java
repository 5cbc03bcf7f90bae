/*
 * Saves the signature when the keyboard action fires: action id 0 (IME_NULL, as from the Enter
 * key) or 6 (IME_ACTION_DONE) calls saveSignature.
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class SignatureEditorActionListener implements TextView.OnEditorActionListener {
    final SignatureActivity activity;

    SignatureEditorActionListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 0 || actionId == 6) {
            SignatureActivity.saveSignature(this.activity);
            // Returning false either way leaves the default editor handling in place.
            return false;
        }
        return false;
    }
}
