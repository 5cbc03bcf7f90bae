/*
 * Opens the full-size image viewer on the tapped photo of the user's own home screen, using the
 * profile's photo list as the pages.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final MyHomeActivity activity;

    PhotoItemClickListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ShowBigImageActivity.class);
        // The tapped position becomes the starting page, which matches only if the grid lists
        // photos in the same order as getOrgPhotos.
        intent.putExtra("page", position);
        // getOrgPhotos must return an ArrayList, or this cast throws before the viewer starts.
        intent.putStringArrayListExtra("paths", (ArrayList<String>) BaseActivity.application.getUserModel().getProfile().getOrgPhotos());
        activity.startActivity(intent);
    }
}
