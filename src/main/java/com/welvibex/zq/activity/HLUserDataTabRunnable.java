/*
 * Advances HLUserDataEditActivity's data-completion flow. For tabs 1 to 3 it marks that section
 * done in progressData, recomputes the progress and moves to the next tab. Tab 4 marks the last
 * section and shows a completion dialog. Any other tab id does nothing.
 */
package com.welvibex.zq.activity;

import android.support.v7.app.AlertDialog;

import com.zhongqian.zq.R;

final class HLUserDataTabRunnable implements Runnable {
  final HLUserDataEditActivity activity;
  final int tabId;
  HLUserDataTabRunnable(HLUserDataEditActivity activity, int tabId) {
    this.activity = activity;
    this.tabId = tabId;
  }
  @Override
  public final void run() {
    switch (tabId) {
      case R.id.hl_tab_1:
        activity.progressData.setHasPersonalData(true);
        activity.updateProgress();
        activity.onTabClick(activity.mTab2);
        break;
      case R.id.hl_tab_2:
        activity.progressData.setHasSchoolData(true);
        activity.updateProgress();
        activity.onTabClick(activity.mTab3);
        break;
      case R.id.hl_tab_3:
        activity.progressData.setHasRelationData(true);
        activity.updateProgress();
        activity.onTabClick(activity.mTab4);
        break;
      case R.id.hl_tab_4:
        activity.progressData.setHasOtherData(true);
        activity.updateProgress();
        // The dialog is built once and cached on the activity, then shown only if it is not
        // already visible, so repeated runs do not open a second dialog. Its negative button is
        // handled by DialogDismissListener3 and its positive button by LoanRedirectClickListener,
        // and both receive this runnable.
        if(activity.tabDialog == null)
        {
          final AlertDialog.Builder  builder  = new  AlertDialog.Builder(activity);
          builder.setMessage("您的信息已完善");
          builder.setNegativeButton("知道了", new DialogDismissListener3(this));
          builder.setPositiveButton("去借款", new LoanRedirectClickListener(this));

          activity.tabDialog=builder.create();

        }
        if(!activity.tabDialog.isShowing())
        {
          activity.tabDialog.show();

        }
        break;
      default:
        break;
    }
  }
}
