/*
 * Forwards list item taps to SeekMoreGroupActivity, passing only the row position.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class SeekMoreGroupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SeekMoreGroupActivity$$ViewInjector injector;
    final SeekMoreGroupActivity activity;

    SeekMoreGroupItemClickListener(SeekMoreGroupActivity$$ViewInjector activity$$viewinjector, SeekMoreGroupActivity activity) {
        injector = activity$$viewinjector;
        this.activity = activity;
    }

    /**
     * The position is the adapter position counted from 0. The view and row id are dropped, so the
     * activity must find the item by position.
     */
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
