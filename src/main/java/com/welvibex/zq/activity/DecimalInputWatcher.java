/*
 * Rewrites an EditText's content from onTextChanged each time it changes, while the other two
 * watcher callbacks stay empty. Each setText call fires the watcher again, so any correction is
 * rechecked against the new text.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Keeps the input a decimal number with at most two fraction digits.
 final class DecimalInputWatcher implements TextWatcher {
   final EditText editText;

  DecimalInputWatcher(EditText editText) {
    this.editText = editText;
  }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Counts the digits after the first point, so "1.234" has 3; it is cut to "1.23" and
			// the cursor moves to the end.
			if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		// A lone point "." becomes "0." with the cursor placed after the point.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// A leading zero not followed by a point is dropped, keeping the remaining characters
			// ("05" becomes "5").
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(1, s.length()));
				editText.setSelection(editText.getText().length());
				return;
			}
		}
		// Unlike the checks above, this one reads the field itself. A second point, as in "1.2.",
		// drops the last character to give "1.2".
		if (editText.getText().toString().indexOf(".") >= 0)
		{
			if (editText.getText().toString().indexOf(".",
					editText.getText().toString().indexOf(".") + 1) > 0)
			{
				editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
				editText.setSelection(editText.getText().toString().length());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
