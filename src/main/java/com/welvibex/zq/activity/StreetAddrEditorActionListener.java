/*
 * Returns the typed street address when the editor action is unspecified or done.
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class StreetAddrEditorActionListener implements TextView.OnEditorActionListener {

    final StreetAddrActivity activity;

    StreetAddrEditorActionListener(StreetAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            StreetAddrActivity.returnAddress(activity);
        }
        // Returning false, even after the address has been returned, lets the editor still run its
        // default action handling.
        return false;
    }
}
