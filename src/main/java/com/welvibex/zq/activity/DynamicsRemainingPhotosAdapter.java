/*
 * Grid adapter for the photos after the first three, where cell i shows photo i + 3. For example,
 * a list of five photos yields two cells showing indexes 3 and 4.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsRemainingPhotosAdapter extends BaseAdapter {

    final DynamicsDetailCallback callback;

    DynamicsRemainingPhotosAdapter(DynamicsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        // The count subtracts the three photos that DynamicsThreePhotosAdapter shows.
        return callback.activity.event.getPhotos().size() - 3;
    }

    @Override
    public final Object getItem(int position) {
        // Items and ids are placeholders. Clicks are mapped back to the full list by
        // DynamicsPhotoOffsetClickListener, which adds 3.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(callback.activity, R.layout.dynamics_gv_pics, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.dynamics_gv_pic);
        // Null entries are skipped, which leaves the cell's image blank.
        if (callback.activity.event.getPhotos().get(position + 3) != null) {
            ImageLoader.getInstance().displayImage(callback.activity.event.getPhotos().get(position + 3), imageView);
        }
        return v;
    }

}
