/*
 * Grid adapter that shows every entry of the dynamic's photo list, one image per cell. It loads
 * each URL through Universal Image Loader into a freshly inflated dynamics_gv_pics cell.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsPhotosAdapter extends BaseAdapter {

    final DynamicsDetailCallback callback;

    DynamicsPhotosAdapter(DynamicsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        return callback.activity.event.getPhotos().size();
    }

    /**
     * getItem and getItemId return placeholders. The item click handlers work from the position
     * instead.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // convertView is ignored, so each call inflates a new cell.
        v = View.inflate(callback.activity, R.layout.dynamics_gv_pics, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.dynamics_gv_pic);
        // Null entries are skipped, which leaves that cell without an image.
        if (callback.activity.event.getPhotos().get(position) != null) {
            ImageLoader.getInstance().displayImage(callback.activity.event.getPhotos().get(position), imageView);
        }
        return v;
    }

}
