/*
 * Opens ShowOriginalImageActivity on the tapped photo, passing the full original-photo list and
 * using the tapped position as the starting page.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class DynamicsPhotoClickListener implements AdapterView.OnItemClickListener {

    final DynamicsDetailCallback callback;

    DynamicsPhotoClickListener(DynamicsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Intent intent = new Intent(callback.activity, ShowOriginalImageActivity.class);
        intent.putExtra("local", false);
        // The position is used as is because this grid starts at the first photo, while the offset
        // variant adds 3.
        intent.putExtra("page", position);
        // The viewer receives getOrgPhotos(), while the grids display getPhotos().
        intent.putStringArrayListExtra("paths", (ArrayList<String>) callback.activity.event.getOrgPhotos());
        callback.activity.startActivity(intent);
    }

}
