package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zhongqian.zq.R;

final class HobbyLengthTextWatcher implements TextWatcher {
  final HobbihesActivity $this;

  HobbyLengthTextWatcher(HobbihesActivity activity) {
    $this = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Text before the edit; afterTextChanged tests this length, not the edited text.
    $this.hintText = charSequence;
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Remaining count, e.g. maxLength 20 with 5 characters typed shows 15.
    $this.maximumText.setText($this.getString(R.string.input)+($this.maxLength-charSequence.length())+$this.getString(R.string.word));
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    int selectionEnd = $this.hobbyInput.getSelectionEnd();
    int selectionStart = $this.hobbyInput.getSelectionStart();
    // Over the limit: drop the character just before the cursor
    if($this.hintText.length()>$this.maxLength){
      editable.delete(selectionStart-1,selectionEnd);
      // setText re-enters this watcher, so the cursor is restored afterwards.
      $this.hobbyInput.setText(editable);
      $this.hobbyInput.setSelection(selectionStart-1);
    }
  }
}
