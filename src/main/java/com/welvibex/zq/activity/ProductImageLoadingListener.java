/*
 * Image-loading listener for the product detail images that resizes each image view once its
 * bitmap arrives, so the image fills the screen width and keeps its aspect ratio. The start,
 * cancel and failure events leave the view unchanged.
 */
package com.welvibex.zq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.welvibex.zq.util.DeviceUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ProductImageLoadingListener implements ImageLoadingListener {

    final ProductDetailActivity.ProductAdapter adapter;

    ProductImageLoadingListener(ProductDetailActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Null or recycled bitmaps are skipped, so their view keeps its current height.
        if (loadedImage != null && !loadedImage.isRecycled()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is screen width times the image's height over its width, with integer
            // division; for example a 1080-pixel screen and a 600x400 image give 1080*400/600 =
            // 720.
            layoutParams.height = (DeviceUtil.getScreenWidth() * loadedImage.getHeight()) / loadedImage.getWidth();
            view.setLayoutParams(layoutParams);
        }
    }
}
