/*
 * Enforces and displays the length limit on FeedBackActivity's suggestion input, using the three
 * TextWatcher callbacks in their edit order.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zhongqian.zq.R;

final class FeedBackTextWatcher implements TextWatcher {
  final FeedBackActivity activity;

  FeedBackTextWatcher(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Saves the text as it was before the edit; afterTextChanged checks this pre-edit length
    // against maxLength.
    activity.suggestionContent = s;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Shows the remaining count between two string resources. For example, if maxLength were 200,
    // 150 characters would show 50; the value goes negative once the text is longer than the
    // limit.
    activity.maxText.setText(activity.getString(R.string.can_enter)
        + (activity.maxLength - s.length()) + activity.getString(R.string.word));
  }

  @Override
  public final void afterTextChanged(Editable s) {
    int editEnd = activity.suggestionInput.getSelectionEnd();
    int editStart = activity.suggestionInput.getSelectionStart();
    // If the pre-edit text already exceeded maxLength, the character before the cursor is deleted,
    // the text is reset and the cursor moves back by one.
    if (activity.suggestionContent.length() > activity.maxLength) {
      s.delete(editStart - 1, editEnd);
      activity.suggestionInput.setText(s);
      activity.suggestionInput.setSelection(editStart - 1);
    }
  }
}
