/*
 * EditText that attaches a watcher, given this view, from every constructor, and offers a static
 * check for characters outside an allowed set.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 对于输入进行库表情的过滤(将表情过滤掉)
 */
public class EmojiEditText extends EditText {
    private Context context;
    boolean isEditing;
    int cursorPosition;
    String lastText;

    public EmojiEditText(Context context) {
        super(context);
        this.context = context;
        addWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addWatcher();
    }

    private void addWatcher() {
        // The watcher receives this view itself, so it can act on the field it watches.
        addTextChangedListener(new EmojiEditTextWatcher(this));
    }

    /**
     * The check walks the string one UTF-16 char at a time and returns true at the first char that
     * is not allowed. The allowed chars are NUL, tab, line feed, carriage return, U+0020–U+D7FF
     * and U+E000–U+FFFD. Surrogate halves are not allowed, so any character outside the Basic
     * Multilingual Plane, where most emoji live, makes the result true, as do the other control
     * characters. An empty string gives false, and null throws.
     */
    public static boolean containsEmoji(String string) {
        int length = string.length();
        int i = 0;
        while (i < length) {
            char c = string.charAt(i);
            if (c == 0
                    || c == 9
                    || c == 10
                    || c == 13
                    || (c >= 32 && c <= 55295)
                    || (c >= 57344 && c <= 65533)
                    || (c >= 65536 && c <= 1114111)) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }
}
