/*
 * Receives the outcome of an UploadTask's file upload. In both cases it first releases the task's
 * data view id. On failure it marks the message FAILED and posts an update event. On success it
 * stores the returned urls, marks the message SUCCESS and sends the message through the task.
 */
package com.welvibex.zq.im.sender;

import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.ImageUrlCallback;
import com.welvibex.zq.im.model.Type;

import org.simple.eventbus.EventBus;

/**
 * 图片上传完成后回调
 */
final class UploadResultCallback extends ImageUrlCallback {

    final UploadTask task;

    UploadResultCallback(UploadTask u) {
        this.task = u;
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        // Pairs with the register call in UploadTask.onPostExecute, so the id is freed whichever
        // way the upload ends.
        DataViewCallbacks.releaseViewId(task);

        task.model.setSendType(Type.SendType.FAILED.value());
        task.userMessageDao.update(task.model);

        EventBus.getDefault().post(task.model, "update_message_model");
        StringBuilder sb = new StringBuilder();
        sb.append(UploadTask.TAG);

    }

    @Override
    public final void onSuccess(String url, String thumb) {
        DataViewCallbacks.releaseViewId(task);

        task.model.setSendType(Type.SendType.SUCCESS.value());
        // The urls are set before sendMessage, so SendMessageThread copies the uploaded urls into
        // the request rather than the local file path.
        task.model.setThumbImgUrl(thumb);
        task.model.setResourceUrl(url);

        task.userMessageDao.update(task.model);
        StringBuilder sb = new StringBuilder();
        sb.append(UploadTask.TAG);
        task.sendMessage(task.model);
    }
}
