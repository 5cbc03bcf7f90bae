/*
 * Returns the tapped gender row to the caller. The position is marked selected in genderAdapter,
 * then sent as the "gender" extra with RESULT_OK before the activity finishes.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GenderItemClickListener implements AdapterView.OnItemClickListener {
  final GenderSelectionActivity activity;

  GenderItemClickListener(GenderSelectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    activity.genderAdapter.selectItem(position);
    Intent data = new Intent();
    data.putExtra("gender", position);
    // setClass names ModificationInfoActivity on the result intent, but the result still goes to
    // whichever activity started this one.
    data.setClass(activity, ModificationInfoActivity.class);
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }
}
