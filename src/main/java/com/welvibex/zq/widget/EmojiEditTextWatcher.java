/*
 * Rejects emoji in an EmojiEditText: it saves text and cursor before each user change, and when an
 * insert of two or more characters brings an emoji at or after that cursor, it restores the saved
 * text with the cursor at the end.
 */
package com.welvibex.zq.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

final class EmojiEditTextWatcher implements TextWatcher {
    final EmojiEditText editText;

    EmojiEditTextWatcher(EmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during the restore, so the saved snapshot is not overwritten.
        if (!editText.isEditing) {
            editText.cursorPosition = editText.getSelectionEnd();
            editText.lastText = s.toString();
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!editText.isEditing) {
            try {
                if (count >= 2) {
                    // A saved cursor beyond the new length throws here; the catch below only
                    // prints it.
                    CharSequence csq = s.subSequence(editText.cursorPosition, s.length());
                    if (EmojiEditText.containsEmoji(csq.toString())) { //是否包含表情
                        editText.isEditing = true;
                        // This setText re-enters the watcher; with isEditing true, the else branch
                        // clears the flag instead of checking again.
                        editText.setText(editText.lastText);

                        CharSequence text = editText.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            } catch (Exception t) {
                t.printStackTrace();
            }
        } else {
            editText.isEditing = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
