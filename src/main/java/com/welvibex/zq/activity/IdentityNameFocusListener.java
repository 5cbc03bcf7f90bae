/*
 * Checks the name field when it loses focus and shows a toast asking for a name if the trimmed
 * text is empty.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.zhongqian.zq.R;

final class IdentityNameFocusListener implements View.OnFocusChangeListener {
  final IdentityVerifyActivity activity;

  IdentityNameFocusListener(IdentityVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // The check runs only when focus is lost, so typing is not interrupted.
    if(!hasFocus){
      String nameStr = activity.nameInput.getText().toString().trim();
      if(nameStr.equals("")||nameStr.length()<0){
        activity.toastIfAny(activity.getString(R.string.input_your_name));
      }
    }
  }
}
