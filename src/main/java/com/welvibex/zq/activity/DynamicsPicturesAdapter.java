/*
 * Supplies the image grid for one event in the dynamics list. The count and each cell come from
 * the photo URLs of events.get(eventIndex) on the owning activity, reached through the list
 * adapter held in holder. Each cell loads through the shared image loader with the activity's
 * avatarOptions.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsPicturesAdapter extends BaseAdapter {
    final PersonalDynamics.DynamicsAdapter holder;
    final int eventIndex;

    DynamicsPicturesAdapter(PersonalDynamics.DynamicsAdapter holder, int eventIndex) {
        super();
        this.holder = holder;
        this.eventIndex = eventIndex;
    }

    public final int getCount() {
        return this.holder.activity.events.get(this.eventIndex).getPhotos().size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    /**
     * A fresh cell is inflated on every call and convertView is never reused. A null URL at
     * position leaves the cell's image unset.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(this.holder.activity, R.layout.dynamics_gv_pics, null);
        ImageView pic = (ImageView) convertView.findViewById(R.id.dynamics_gv_pic);
        if (this.holder.activity.events.get(this.eventIndex).getPhotos().get(position) != null) {
            ImageLoader.getInstance().displayImage(this.holder.activity.events.get(this.eventIndex).getPhotos().get(position), pic,
                    this.holder.activity.avatarOptions);
        }
        return convertView;
    }
}
