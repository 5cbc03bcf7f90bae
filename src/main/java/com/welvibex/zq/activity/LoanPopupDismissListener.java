package com.welvibex.zq.activity;

import android.view.View;
import android.widget.PopupWindow;

final class LoanPopupDismissListener implements View.OnClickListener {
  final HualeLoanActivity $this;
  final PopupWindow $window;

  LoanPopupDismissListener(HualeLoanActivity activity, PopupWindow popupWindow) {
    $this = activity;
    $window = popupWindow;
  }

  @Override
  public final void onClick(View view) {
    // Guarded so a click after the popup is gone does nothing.
    if($window.isShowing()){
      $window.dismiss();
    }
  }
}
