/*
 * Returns the tapped area to the calling screen: the list item at the clicked position is sent
 * back under the "area" extra with result code 1, and the dialog activity closes.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CrowdAreaItemClickListener implements AdapterView.OnItemClickListener {

    final CrowdDiaLogActivity activity;

    CrowdAreaItemClickListener(CrowdDiaLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        i.putExtra("area", (String) parent.getItemAtPosition(position));
        activity.setResult(1, i);
        activity.finish();
    }
}
