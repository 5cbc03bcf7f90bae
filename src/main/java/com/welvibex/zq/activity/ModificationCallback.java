package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ImageUrlCallback;

/**
 * Receives an uploaded photo's two URLs. s1 goes into photos and s into orgPhotos in the same
 * step.
 */
final class ModificationCallback extends ImageUrlCallback {

    final ModificationInfoActivity activity;
    final View view;

    ModificationCallback(ModificationInfoActivity modificationinfoactivity, View view1)
    {
        activity = modificationinfoactivity;
        view = view1;
    }

    @Override
    public final void onSuccess(String s, String s1)
    {
        String tag = activity.tag;
        new StringBuilder().append(s).append("=====").append(s1);
        activity.photos.add(s1);
        activity.orgPhotos.add(s);
        tag = activity.tag;
        new StringBuilder("===").append(activity.photos);
        // The view is enabled again on success and on failure, so another upload can be started.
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
