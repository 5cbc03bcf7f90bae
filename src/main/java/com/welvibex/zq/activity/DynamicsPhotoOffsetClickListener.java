/*
 * Opens ShowOriginalImageActivity from the grid that begins at the fourth photo, mapping the grid
 * position back into the full original-photo list.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class DynamicsPhotoOffsetClickListener implements AdapterView.OnItemClickListener {

    final DynamicsDetailCallback callback;

    DynamicsPhotoOffsetClickListener(DynamicsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Intent intent = new Intent(callback.activity, ShowOriginalImageActivity.class);
        intent.putExtra("local", false);
        // Adds 3 because the first three photos sit in their own grid. For example, tapping
        // position 0 here opens page 3, which is the fourth photo.
        intent.putExtra("page", position + 3);
        intent.putStringArrayListExtra("paths", (ArrayList<String>) callback.activity.event.getOrgPhotos());
        callback.activity.startActivity(intent);
    }

}
