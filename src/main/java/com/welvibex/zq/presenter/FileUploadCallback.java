/*
 * Passes the result of an upload started by PersonalDataPresenter.uploadFile to that presenter's
 * view. Each result carries the position given at construction, so the view can tell which item it
 * belongs to.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ImageUrlCallback;

final class FileUploadCallback extends ImageUrlCallback {

    /**
     * 位置
     */
    final int position;
    /**
     * 调用者控制器
     */
    final PersonalDataPresenter presenter;

    FileUploadCallback(PersonalDataPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onFailure(String msg, int code) {
        presenter.view.showUploadFailed(position);
    }

    @Override
    public void onSuccess(String msg, String data) {
        // Only msg reaches the view here; the data argument is not passed on.
        presenter.view.showUploaded(msg, position);
    }
}
