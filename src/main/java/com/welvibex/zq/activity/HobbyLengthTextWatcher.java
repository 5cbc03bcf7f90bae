/*
 * Keeps the hobby input within the activity's maxLength. It records the text before each edit,
 * updates a label showing the characters left after every change, and trims the text once it is
 * over the limit.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zhongqian.zq.R;

final class HobbyLengthTextWatcher implements TextWatcher {
  final HobbihesActivity activity;

  HobbyLengthTextWatcher(HobbihesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    // Stores the text as it was before this edit; afterTextChanged checks the limit against it.
    activity.hintText = charSequence;
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Example: with maxLength 20 and 18 characters entered, the label shows the input string, then
    // 2, then the word string.
    activity.maximumText.setText(activity.getString(R.string.input)+(activity.maxLength-charSequence.length())+activity.getString(R.string.word));
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    int selectionEnd = activity.hobbyInput.getSelectionEnd();
    int selectionStart = activity.hobbyInput.getSelectionStart();
    // Over the limit: drop the character just before the cursor
    if(activity.hintText.length()>activity.maxLength){
      // Removes the range that ends at the cursor and starts one place before it, writes the text
      // back, and moves the cursor back one place.
      editable.delete(selectionStart-1,selectionEnd);
      activity.hobbyInput.setText(editable);
      activity.hobbyInput.setSelection(selectionStart-1);
    }
  }
}
