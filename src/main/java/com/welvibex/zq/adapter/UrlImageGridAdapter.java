/*
 * Shows a grid of images loaded by ImageLoader, one cell per URL, with no add slot. The grid stays
 * empty until setUrls supplies a list.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class UrlImageGridAdapter extends BaseAdapter {
    private List<String> urls;
    private LayoutInflater inflater;

    public UrlImageGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setUrls(List<String> urls) {
        // A null argument is ignored, leaving the current list and display unchanged.
        if (urls != null) {
            this.urls = urls;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero before setUrls, so getItem is not called while urls is null.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused.
        convertView = inflater.inflate(R.layout.modification_grid_view_item, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.gv_iv_image);
        String path = (String) getItem(position);
        imageView.setImageDrawable(null);
        ImageLoader.getInstance().displayImage(path, imageView);
        return convertView;
    }
}
