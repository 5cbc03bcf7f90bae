/*
 * Callback that reads its result as a file path and checks whether that file exists; neither the
 * result nor a failure changes anything.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.io.File;

final class FileExistsCallback implements ApiCallback {

    final UploadImageCallback callback;

    FileExistsCallback(UploadImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        String path = (String) o;
        File file = new File(path);
        if (file.exists()) {
        }
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {

    }
}
