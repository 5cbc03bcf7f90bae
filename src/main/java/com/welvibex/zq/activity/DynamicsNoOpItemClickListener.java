/*
 * Item click listener that ignores every click, so tapping items in the list it is set on does
 * nothing. The activity field is unused.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class DynamicsNoOpItemClickListener implements AdapterView.OnItemClickListener {

    final DynamicsDetailsActivity activity;

    DynamicsNoOpItemClickListener(DynamicsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

    }

}
