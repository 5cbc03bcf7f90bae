/*
 * Validates the identity number when its field loses focus. It passes the trimmed text to
 * IdCardUtils and shows an error toast when the check fails; the text itself is left unchanged.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.IdCardUtils;
import com.zhongqian.zq.R;

final class IdentityNumberFocusListener implements View.OnFocusChangeListener {
  final IdentityVerifyActivity activity;

  IdentityNumberFocusListener(IdentityVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    if(!hasFocus){
      String idStr = activity.idInput.getText().toString().trim();
      if(!IdCardUtils.isValidIdNumber(idStr)){
        activity.toastIfAny(activity.getString(R.string.id_number_error));
      }
    }
  }
}
