/*
 * Input filter for the withdrawal screen. It keeps inserted text only when every character is a
 * digit, a Latin letter or a CJK unified ideograph.
 */
package com.welvibex.zq.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class AmountInputFilter implements InputFilter {
    final WithdrawalActivity activity;
    Pattern pattern;

    AmountInputFilter(WithdrawalActivity withdrawalActivity) {
        this.activity = withdrawalActivity;
        this.pattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole inserted chunk is checked at once. Pasting "12a" is kept, but "12.5" is
        // dropped entirely because of the dot, since returning "" inserts nothing.
        if (this.pattern.matcher(source.subSequence(start, end)).matches()) {
            return source.subSequence(start, end);
        }
        return "";
    }
}
