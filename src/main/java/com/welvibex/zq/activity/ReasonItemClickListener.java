/*
 * Stores the tapped row position as the reason adapter's selected index.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped reason as the chosen one.
 */
final class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ReportActivity activity;

    ReasonItemClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reasonAdapter.selectedIndex = position;
        // Redraws every row so the old selection is cleared and the new one shown.
        activity.reasonAdapter.notifyDataSetChanged();
    }
}
