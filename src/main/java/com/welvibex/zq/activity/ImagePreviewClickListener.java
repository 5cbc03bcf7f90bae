/*
 * Click handler for one photo cell in ReleaseDynamics that opens a full-screen preview of the
 * locally selected images.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class ImagePreviewClickListener implements View.OnClickListener {
    final ReleaseDynamics.PhotoGridAdapter holder;
    final int position;

    ImagePreviewClickListener(ReleaseDynamics.PhotoGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // While deletable is false the tap does nothing. Otherwise the preview opens at this
        // cell's index, with "local" set to true and the full selectedPaths list passed in.
        if (!holder.activity.deletable) {
            return;
        }
        Intent intent = new Intent(holder.activity, ShowOriginalImageActivity.class);
        intent.putExtra("local", true);
        intent.putExtra("page", position);
        intent.putStringArrayListExtra("paths", holder.activity.selectedPaths);
        holder.activity.startActivity(intent);
    }
}
