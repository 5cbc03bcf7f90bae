/*
 * Adapter that shows the dynamic's photos in the dynamics_gv_pics_onlyone cell layout, one cell
 * per entry of getPhotos(). It loads each URL through Universal Image Loader.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsSingleImageAdapter extends BaseAdapter {

    final DynamicsDetailCallback callback;

    DynamicsSingleImageAdapter(DynamicsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        // The count follows the full photo list rather than a fixed number, so every entry it is
        // given gets a cell.
        return callback.activity.event.getPhotos().size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem and getItemId return placeholders.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(callback.activity, R.layout.dynamics_gv_pics_onlyone, null);
        ImageView iv = (ImageView) v.findViewById(R.id.dynamics_gv_pic);
        // A null entry is skipped, so the freshly inflated cell shows no image.
        if (callback.activity.event.getPhotos().get(position) != null) {
            ImageLoader.getInstance().displayImage(callback.activity.event.getPhotos().get(position), iv);
        }
        return v;
    }
}
