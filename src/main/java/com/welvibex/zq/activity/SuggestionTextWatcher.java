/*
 * Limits the suggestion input to maxLength characters. It shows how many characters remain after
 * each change and, when the length is over the limit, removes the character before the caret.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SuggestionTextWatcher implements TextWatcher {

    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.activity.pendingText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With maxLength 200 and 150 characters typed, the counter shows 还可以输入50字. Past the limit
        // the number turns negative until afterTextChanged trims the text.
        this.activity.counter.setText("还可以输入" + (this.activity.maxLength - s.length()) + "字");
    }

    @Override
    public void afterTextChanged(Editable s) {
        int selectionEnd = this.activity.suggestionText.getSelectionEnd();
        int selectionStart = this.activity.suggestionText.getSelectionStart();
        if (this.activity.pendingText.length() > this.activity.maxLength) {
            // Deletes from one place before the caret to the selection end and puts the caret back
            // one place left, which needs a caret position of at least 1.
            s.delete(selectionStart - 1, selectionEnd);
            // setText runs this watcher again on the trimmed text.
            this.activity.suggestionText.setText(s);
            this.activity.suggestionText.setSelection(selectionStart - 1);
        }
    }
}
