/*
 * Lets the user pick an investment style from a list and returns that choice to the calling
 * screen.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class InvestmentStyleItemClickListener implements
    AdapterView.OnItemClickListener {
  InvestmentStyleItemClickListener(InvestmentStylesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.adapter.selectItem(position);
    Intent intent = new Intent();
    // The clicked row's position is itself the returned value. It is sent under investmentStyles
    // with RESULT_OK, after the adapter highlights the row and before the screen closes.
    intent.putExtra("investmentStyles", position);
    intent.setClass(activity, ModificationInfoActivity.class);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  private final InvestmentStylesActivity activity;
}
