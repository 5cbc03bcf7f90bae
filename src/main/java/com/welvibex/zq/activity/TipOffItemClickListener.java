package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped tip-off reason as the only selected one.
 */
class TipOffItemClickListener implements AdapterView.OnItemClickListener {

    final TipOffActivity activity;

    TipOffItemClickListener(TipOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reasonAdapter.selectedIndex = position;
        // Notifying a change makes every row rebind and redraw its selection state.
        activity.reasonAdapter.notifyDataSetChanged();
    }
}
