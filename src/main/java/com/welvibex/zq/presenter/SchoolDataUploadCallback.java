/*
 * Reports a school data image upload to SchoolDataPresenter's view as a QR code result. Success
 * passes msg to showQRCodeUploaded; failure calls showQRCodeUploadFailed with no details.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ImageUrlCallback;

public final class SchoolDataUploadCallback extends ImageUrlCallback {

    /**
     * 当前控制器
     */
    final SchoolDataPresenter presenter;

    public SchoolDataUploadCallback(SchoolDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg, int code) {
        new StringBuilder().append(code);
        presenter.view.showQRCodeUploadFailed();
    }

    @Override
    public void onSuccess(String msg, String data) {
        // The data argument is not forwarded; only msg reaches the view.
        presenter.view.showQRCodeUploaded(msg);
    }
}
