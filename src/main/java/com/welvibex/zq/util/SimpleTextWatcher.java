package com.welvibex.zq.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose before and on-change callbacks do nothing, so a subclass only overrides
 * afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
