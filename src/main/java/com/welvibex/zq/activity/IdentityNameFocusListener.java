package com.welvibex.zq.activity;

import android.view.View;

import com.zhongqian.zq.R;

final class IdentityNameFocusListener implements View.OnFocusChangeListener {
  final IdentityVerifyActivity $this;

  IdentityNameFocusListener(IdentityVerifyActivity activity) {
    $this = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Checks only when focus leaves; trim makes a whitespace-only name count as blank.
    if(!hasFocus){
      String nameStr = $this.nameInput.getText().toString().trim();
      if(nameStr.equals("")||nameStr.length()<0){
        $this.showToast2($this.getString(R.string.input_your_name));
      }
    }
  }
}
