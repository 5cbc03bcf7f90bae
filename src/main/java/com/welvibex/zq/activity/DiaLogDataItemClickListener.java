/*
 * Handles a tap in DiaLogData's list by returning the tapped position as the "datetype" extra with
 * result code 1, then closing.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DiaLogDataItemClickListener implements AdapterView.OnItemClickListener {
  final DiaLogData data;

  DiaLogDataItemClickListener(DiaLogData data) {
    this.data = data;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The highlighted index comes from the launching intent's "text" extra (default 0), not from
    // the tapped position.
    data.dateAdapter.checkedIndex = data.getIntent().getIntExtra("text", 0);
    data.dateAdapter.notifyDataSetChanged();
    Intent intent = new Intent();
    intent.putExtra("datetype", position);
    data.setResult(1, intent);
    data.finish();
  }
}
