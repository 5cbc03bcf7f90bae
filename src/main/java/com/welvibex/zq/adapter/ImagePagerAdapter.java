/*
 * Pages through a list of image URLs, creating one ImageView per page that the image loader fills
 * and that closes the hosting activity when tapped. instantiateItem adds the view to the container
 * and returns that same view as the page key. isViewFromObject matches by identity, and
 * destroyItem removes that view again.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvibex.zq.activity.ShowBigImageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片轮播
 */
public final class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private Context context;
    ShowBigImageActivity activity;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        // The context must be a ShowBigImageActivity; otherwise this cast throws
        // ClassCastException during construction.
        this.activity = (ShowBigImageActivity) context;
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
        // FIT_CENTER scales the whole image to fit the page while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new ImageClickListener(this));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
