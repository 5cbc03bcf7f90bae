/*
 * Normalises an EditText's amount while it changes: more than two digits after the dot are cut, a
 * lone "." becomes "0.", and a leading zero before a digit is dropped. Each rewrite goes through
 * setText, which fires this watcher again on the new text, and then puts the cursor at the end.
 */
package com.welvibex.zq.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 监听输入框值改变，达到限制只能小数点后面两位的结果
 * 
 */
public final class DecimalTextWatcher implements TextWatcher {
  final EditText editText;

  public DecimalTextWatcher(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.toString().contains(".")) {
      // Counts the digits after the first dot: "1.234" has 3, so it becomes "1.23".
      if (s.length() - 1 - s.toString().indexOf(".") > 2) {
        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
        editText.setText(s);
        editText.setSelection(s.length());
      }
    }
    if (s.toString().trim().substring(0).equals(".")) {
      s = "0" + s;
      editText.setText(s);
      editText.setSelection(2);
    }
    // A leading zero not followed by a dot is dropped, keeping the rest, so "05" becomes "5".
    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
      if (!s.toString().substring(1, 2).equals(".")) {
        editText.setText(s.subSequence(1, s.length()));
        editText.setSelection(editText.getText().length());
        return;
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
