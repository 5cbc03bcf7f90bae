package com.welvibex.zq.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welvibex.zq.util.DeviceUtil;

/**
 * Scales a product set's picture to the screen width, keeping its aspect ratio; a picture that
 * fails to load is hidden.
 */
final class ImageLoadListener implements ImageLoadingListener {
    final ProductProductFragment.ProductSetAdapter adapter;
    final ProductProductFragment.ViewHolder holder;

    ImageLoadListener(ProductProductFragment.ProductSetAdapter adapter, ProductProductFragment.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && !loadedImage.isRecycled()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (DeviceUtil.getScreenWidth() * loadedImage.getHeight()) / loadedImage.getWidth();
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
