/*
 * Finishes ZanListActivity when the view this listener is attached to is clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class ZanListBackClickListener implements View.OnClickListener {

    final ZanListActivity activity;

    ZanListBackClickListener(ZanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
