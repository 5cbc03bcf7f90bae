/*
 * Handles the result of one photo upload from ModificationInfoActivity. A success appends the
 * URLs, refreshes the photo adapter, sets photosChanged and hides loading. A failure hides loading
 * without touching the lists.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ImageUrlCallback;

/**
 * Receives an uploaded photo's two URLs. compressedUrl goes into photos and originUrl into
 * orgPhotos in the same step.
 */
final class ModificationCallback extends ImageUrlCallback {

    final ModificationInfoActivity activity;
    final View view;

    ModificationCallback(ModificationInfoActivity modificationinfoactivity, View view)
    {
        activity = modificationinfoactivity;
        this.view = view;
    }

    @Override
    public final void onSuccess(String originUrl, String compressedUrl)
    {
        String tag = activity.tag;
        new StringBuilder().append(originUrl).append("=====").append(compressedUrl);
        // Both lists grow in the same step, so index i in photos and orgPhotos refers to the same
        // upload; changing one list without the other would put them out of step.
        activity.photos.add(compressedUrl);
        activity.orgPhotos.add(originUrl);
        tag = activity.tag;
        new StringBuilder("===").append(activity.photos);
        // view is re-enabled on success and on failure, so the control that started the upload is
        // usable again whatever the outcome.
        view.setEnabled(true);
        activity.photoAdapter.notifyDataSetChanged();
        activity.photosChanged = true;
        activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.hideLoadingDialog();
        view.setEnabled(true);
    }
}
