/*
 * Grid adapter for the extra photos of one event in the personal dynamics list. It reads the photo
 * list of events at position from the parent adapter's activity and shows each photo after the
 * first three. Each photo is loaded with the universal image loader and the activity's avatar
 * options.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsPhotoAdapter extends BaseAdapter {
    DynamicsPhotoAdapter(PersonalDynamics.DynamicsAdapter dynamicsAdapter, int pos) {
        super();
        parent = dynamicsAdapter;
        position = pos;
    }

    // The first three photos are shown elsewhere; this grid holds the rest.
    @Override
    public final int getCount() {
        // With 5 photos the count is 2, so cells 0 and 1 map to photos 3 and 4; the count only
        // makes sense with more than three photos.
        return parent.activity.events.get(position).getPhotos().size() - 3;
    }

    @Override
    public final Object getItem(int pos) {
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup group) {
        // The recycled view passed in is ignored, and a fresh cell is inflated on every call.
        view = View.inflate(parent.activity, R.layout.dynamics_gv_pics, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.dynamics_gv_pic);
        // A null URL leaves the freshly inflated image view empty instead of handing null to the
        // loader.
        if (parent.activity.events.get(position).getPhotos().get(pos + 3) != null) {
            ImageLoader.getInstance().displayImage(parent.activity.events.get(position).getPhotos().get(pos + 3), imageView, parent.activity.avatarOptions);
        }
        return view;
    }

    final PersonalDynamics.DynamicsAdapter parent;
    final int position;
}
