/*
 * Input filter for the nickname field that accepts typed or pasted text only when every character
 * is an ASCII letter or digit, a CJK ideograph in U+4E00–U+9FA5, underscore, hyphen or comma.
 */
package com.welvibex.zq.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class NickNameInputFilter implements InputFilter {
    final ModifyNickNameActivity activity;
    Pattern pattern;

    NickNameInputFilter(ModifyNickNameActivity activity) {
        this.activity = activity;
        this.pattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5\\_\\-\\,]*");
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rejection is all-or-nothing: pasting "ab!" returns "" and drops the whole chunk, not
        // just the "!".
        return this.pattern.matcher(source.subSequence(start, end)).matches() ? source.subSequence(start, end) : "";
    }
}
