/*
 * Grid adapter that always reports three cells and fills them with photos 0, 1 and 2 of the
 * dynamic. Later photos are shown by DynamicsRemainingPhotosAdapter.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsThreePhotosAdapter extends BaseAdapter {

    final DynamicsDetailCallback callback;

    DynamicsThreePhotosAdapter(DynamicsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        // The count is fixed, so getPhotos() must hold at least three entries, because getView
        // calls get(position) for positions 0 to 2.
        return 3;
    }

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
        // A new cell is inflated on each call, and convertView is not reused.
        View view = View.inflate(callback.activity, R.layout.dynamics_gv_pics, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.dynamics_gv_pic);
        // Null entries are skipped, which leaves that cell blank.
        if (callback.activity.event.getPhotos().get(position) != null) {
            ImageLoader.getInstance().displayImage(callback.activity.event.getPhotos().get(position), imageView);
        }
        return view;
    }

}
