/*
 * BaseAdapter over the photo URLs of one event in PersonalDynamics' event list. The count is read
 * live from that event, so it follows any change to its photo list.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

/**
 * Photo grid for one event. position is the event index; getView's photoIndex picks the photo.
 */
final class PhotoGridAdapter extends BaseAdapter {
    final PersonalDynamics.DynamicsAdapter holder;
    final int position;

    PhotoGridAdapter(PersonalDynamics.DynamicsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public final int getCount() {
        return holder.activity.events.get(position).getPhotos().size();
    }

    public final long getItemId(int position) {
        return 0;
    }

    /**
     * getItem always returns null and getItemId always returns 0. The grid therefore identifies
     * cells only by position.
     */
    public final Object getItem(int position) {
        return null;
    }

    /**
     * convertView is not reused: each call inflates a new dynamics_gv_pics_onlyone layout. A null
     * URL leaves the ImageView empty. Otherwise ImageLoader loads the URL with the activity's
     * avatarOptions.
     */
    public final View getView(int photoIndex, View view, ViewGroup parent) {
        View gvpic = View.inflate(holder.activity, R.layout.dynamics_gv_pics_onlyone, null);
        ImageView iv = (ImageView) gvpic.findViewById(R.id.dynamics_gv_pic);
        if (holder.activity.events.get(position).getPhotos().get(photoIndex) != null) {
            ImageLoader.getInstance().displayImage(holder.activity.events.get(position).getPhotos().get(photoIndex),
                    iv, holder.activity.avatarOptions);
        }
        return gvpic;
    }
}
