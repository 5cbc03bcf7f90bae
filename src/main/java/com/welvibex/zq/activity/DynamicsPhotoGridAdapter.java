package com.welvibex.zq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

/**
 * Shows the photo grid for one event in the dynamics list.
 */
final class DynamicsPhotoGridAdapter extends BaseAdapter {
			final PersonalDynamics.DynamicsAdapter adapter;
			final int position;

			DynamicsPhotoGridAdapter(PersonalDynamics.DynamicsAdapter dynamicsAdapter, int position) {
				this.adapter = dynamicsAdapter;
				this.position = position;
			}

			@Override
			public final int getCount() {
				// Always reports three cells, however many photos the event has.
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
			public final View getView(final int photoIndex, View convertView, ViewGroup parent) {
				// A new view is inflated on every call, and convertView is not reused.
				View v = View.inflate(adapter.activity, R.layout.dynamics_gv_pics, null);
				ImageView img = (ImageView) v.findViewById(R.id.dynamics_gv_pic);
				// A null photo entry leaves that cell's image empty instead of loading it.
				if (adapter.activity.events.get(position).getPhotos().get(photoIndex) != null) {
					ImageLoader.getInstance().displayImage(adapter.activity.events.get(position).getPhotos().get(photoIndex), img, adapter.activity.avatarOptions);
				}
				return v;
			}
		}
