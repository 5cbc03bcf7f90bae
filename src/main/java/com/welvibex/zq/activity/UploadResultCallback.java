/*
 * Collects upload results for ReleaseUploadTask and signals ReleaseDynamics' handler5 when every
 * selected photo has been uploaded or when an upload fails.
 */
package com.welvibex.zq.activity;

import android.os.Message;

import com.welvibex.zq.api.ImageUrlCallback;

final class UploadResultCallback extends ImageUrlCallback {
    final ReleaseUploadTask task;

    UploadResultCallback(ReleaseUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(String origUrl, String toUploadUrl) {
        // Each success appends both URLs. Message 1001 is sent only when orgPhotos reaches the
        // size of selectedPaths. With 3 selected paths, only the third success sends it.
        task.activity.photoAdapter.uploadState = 2;
        task.activity.photos.add(toUploadUrl);
        task.activity.orgPhotos.add(origUrl);
        if (task.activity.orgPhotos.size() == task.activity.selectedPaths.size()) {
            task.activity.handler5.sendEmptyMessage(1001);
        }
    }

    @Override
    public final void onFailure(String string, int code) {
        task.activity.photoAdapter.uploadState = 2;
        Message message = Message.obtain();
        // Code 0 and code -1 replace the message with fixed network-error texts. Any other code
        // keeps the server message, which is then posted as message 9999.
        if (code == 0) {
            string = "网络超时";
        } else if (code == -1) {
            string = "网络连接失败";
        }
        message.obj = string;
        message.what = 9999;
        task.activity.handler5.sendMessage(message);
    }
}
