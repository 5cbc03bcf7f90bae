package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.IdCardUtils;
import com.zhongqian.zq.R;

final class IdentityNumberFocusListener implements View.OnFocusChangeListener {
  final IdentityVerifyActivity $this;

  IdentityNumberFocusListener(IdentityVerifyActivity activity) {
    $this = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Checks the trimmed id number only when focus leaves, not while typing.
    if(!hasFocus){
      String idStr = $this.idInput.getText().toString().trim();
      if(!IdCardUtils.isValidIdNumber(idStr)){
        $this.showToast2($this.getString(R.string.id_number_error));
      }
    }
  }
}
