/*
 * Filters an amount field in two passes. onTextChanged runs first and strips a leading zero.
 * afterTextChanged then applies three checks in a fixed order: it trims extra decimals, completes
 * a lone point and drops a second point. The last check reads the field itself, not s, so it sees
 * text that the first two checks may have replaced.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Keeps an amount input to a number without leading zeros, with at most one point and two decimals
final class AmountInputWatcher implements TextWatcher {
    final EditText editText;

    AmountInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Digits after the point count as length - 1 - index: for "12.345", index 2 gives 6 - 1 -
        // 2 = 3, which is over 2, so the text is cut to index + 3 and becomes "12.34".
        if (s.toString().contains(".") && ((s.length() - 1) - s.toString().indexOf(".")) > 2) {
            CharSequence sequence = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            this.editText.setText(sequence);
            // Puts the cursor after the kept text.
            this.editText.setSelection(sequence.length());
        }
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone point becomes "0.", and the cursor goes after both characters.
            this.editText.setText("0" + s);
            this.editText.setSelection(2);
        }
        int index = this.editText.getText().toString().indexOf(".");
        // Removes the final character when another point follows the first one, e.g. "1.2."
        // becomes "1.2".
        if (index >= 0 && this.editText.getText().toString().indexOf(".", index + 1) > 0) {
            this.editText.setText(this.editText.getText().toString().substring(0, this.editText.getText().toString().length() - 1));
            this.editText.setSelection(this.editText.getText().toString().length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Drops a leading zero only when more characters follow and the second is not a point:
        // "05" becomes "5", while "0" and "0.5" stay.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            this.editText.setText(s.subSequence(1, this.editText.getText().length()));
            this.editText.setSelection(this.editText.getText().length());
        }
    }
}
