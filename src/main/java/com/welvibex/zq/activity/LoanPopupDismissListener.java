/*
 * Closes the given popup window when its view is clicked; the isShowing check makes a click on a
 * popup that is already hidden do nothing.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.PopupWindow;

final class LoanPopupDismissListener implements View.OnClickListener {
  final HualeLoanActivity activity;
  final PopupWindow popupWindow;

  LoanPopupDismissListener(HualeLoanActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public final void onClick(View view) {
    if(popupWindow.isShowing()){
      popupWindow.dismiss();
    }
  }
}
