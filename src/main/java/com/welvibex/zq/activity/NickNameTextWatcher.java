/*
 * TextWatcher built for ModifyNickNameActivity, holding that activity. beforeTextChanged and
 * afterTextChanged are empty, and onTextChanged changes neither the text nor the activity.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class NickNameTextWatcher implements TextWatcher {
    final ModifyNickNameActivity activity;

    NickNameTextWatcher(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.toString().getBytes().length;
        new StringBuilder().append(length);
    }

    public final void afterTextChanged(Editable s) {
    }
}
