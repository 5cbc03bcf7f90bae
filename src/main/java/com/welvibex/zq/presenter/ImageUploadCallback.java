/*
 * Writes the outcome of an image upload into the ImageUpload object it was given, then tells the
 * owning OtherDataPresenter's view. The same object and position are passed to the view, so the
 * view can refresh that one slot.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ImageUrlCallback;
import com.welvibex.zq.dto.ImageUpload;

/**
 * 图片上传结果回调
 * <p>用于处理上传结果</p>
 */
public final class ImageUploadCallback extends ImageUrlCallback {

    /**
     * 所有者
     */
    final OtherDataPresenter owner;
    /**
     * 上传对象
     */
    final ImageUpload upload;
    /**
     * 位置
     */
    final int position;

    public ImageUploadCallback(OtherDataPresenter owner, ImageUpload upload, int position) {
        this.owner = owner;
        this.upload = upload;
        this.position = position;
    }

    @Override
    public final void onSuccess(String msg, String data) {
        //上传成功,显示结果，保存URL
        upload.setType(2);
        // The msg argument, not data, is what is stored as the URL.
        upload.setUrl(msg);
        owner.view.showImageUploaded(upload, position);
    }

    @Override
    public final void onFailure(String msg, int code) {
        //上传失败
        upload.setType(1);
        new StringBuilder().append(code);
        // Only the type changes to 1; any URL the upload already had is left as it was.
        owner.view.showImageFailed(upload, position);
    }
}
