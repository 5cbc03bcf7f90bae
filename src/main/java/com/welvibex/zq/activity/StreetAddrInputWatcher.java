/*
 * Enforces a 100-character limit on the street address field and shows how many characters remain.
 * beforeTextChanged stores the text in pendingText and onTextChanged updates the counter.
 * afterTextChanged trims the text when pendingText is over the limit.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zhongqian.zq.R;

final class StreetAddrInputWatcher implements TextWatcher {
    final StreetAddrActivity activity;

    StreetAddrInputWatcher(StreetAddrActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.activity.pendingText = s;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TextView textView = this.activity.counter;
        // The remaining count sits between the input and word strings. For example, 97 typed
        // characters shows 3.
        String text = this.activity.getString(R.string.input) + (100 - s.length()) + this.activity.getString(R.string.word);
        textView.setText(text);
    }

    public final void afterTextChanged(Editable s) {
        int end_point = this.activity.addressInput.getSelectionEnd();
        int start_point = this.activity.addressInput.getSelectionStart();

        // Over the 100-character limit: drop the last typed character
        if (this.activity.pendingText.length() > 100) {
            s.delete(start_point - 1, end_point);
            this.activity.addressInput.setText(s);
            // The cursor moves back one place to where the removed character was.
            this.activity.addressInput.setSelection(start_point - 1);
        }
    }
}
