/*
 * Watches a ClearEditText's text and, while the field has focus, shows its clear icon only when
 * the text is non-empty; without focus the icon is left unchanged, and the before and after hooks
 * do nothing.
 */
package com.welvibex.zq.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearEditTextWatcher implements TextWatcher {
    final ClearEditText editText;

    ClearEditTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.hasFocus()) {
            editText.setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
