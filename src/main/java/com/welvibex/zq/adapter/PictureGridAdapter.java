/*
 * Backs a photo upload grid in which each cell shows either a stored picture path, loaded through
 * ImageLoader, or, in the trailing empty cell, an add icon. The grid offers one more cell than
 * there are pictures, capped at eight, so the last cell serves as the add slot until pictures fill
 * every cell.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 上传照片列表适配器
 */
public final class PictureGridAdapter extends BaseAdapter {
    private List<String> pictures;
    private LayoutInflater inflater;
    /**
     * 0 when built by the two-argument constructor, which gives the upload_button icon; 1 when
     * built by the three-argument constructor, which gives add_pic.
     */
    private int mode;

    public PictureGridAdapter(Context context, List<String> pictures) {
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
    }

    /**
     * 最后一格显示 add_pic 图标
     */
    public PictureGridAdapter(Context context, List<String> pictures, byte rightMode) {
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
        mode = 1;
    }

    @Override
    public int getCount() {
        // One extra cell for the add slot, capped at 8: 3 pictures give 4 cells, 7 give 8, and 8
        // or more give 8 with every cell holding a picture.
        return Math.min(pictures.size() + 1, 8);
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list, such as the add slot, return null so getView treats them as
        // empty.
        if (position >= 0 && position < pictures.size()) {
            return pictures.get(position);
        }
        return null;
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
        if (TextUtils.isEmpty(path)) {
            // Only the final cell gets an icon; with 8 or more pictures the final cell has a path,
            // so this branch is not reached.
            if (position == getCount() - 1) {
                imageView.setImageDrawable(null);
                if (mode == 1) {
                    imageView.setImageResource(R.drawable.add_pic);
                } else {
                    imageView.setImageResource(R.drawable.upload_button);
                }
            }
        } else {
            // Clears any drawable before ImageLoader fills the view asynchronously.
            imageView.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(path, imageView);
        }
        return convertView;
    }
}
