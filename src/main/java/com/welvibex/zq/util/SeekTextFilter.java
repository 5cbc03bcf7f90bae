package com.welvibex.zq.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for search and red envelope text that keeps out emoji: characters outside the
 * Basic Multilingual Plane (surrogate pairs) and the symbols U+2600 to U+27BF. An inserted chunk
 * holding one of them is dropped whole; other text, punctuation included, passes unchanged.
 */
public final class SeekTextFilter implements InputFilter {
    private final Pattern emojiPattern;

    public SeekTextFilter() {
        emojiPattern = Pattern.compile("[\\x{10000}-\\x{10FFFF}\\u2600-\\u27BF]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the inserted chunk, returning it keeps it as typed.
        CharSequence inserted = source.subSequence(start, end);
        return emojiPattern.matcher(inserted).find() ? "" : inserted;
    }
}
