/*
 * Click listener that closes the original-image screen through the activity held by its image
 * adapter.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class OriginalImageCloseListener implements View.OnClickListener {

    final ShowOriginalImageActivity.OriginalImageAdapter adapter;

    OriginalImageCloseListener(ShowOriginalImageActivity.OriginalImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.finish();
    }
}
