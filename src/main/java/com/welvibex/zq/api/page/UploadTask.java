/*
 * Runnable run on the application executor that starts one image upload. It checks and sets the
 * request's uploading flag inside a synchronized block and then sends the file, the path and the
 * request's parameters through the session API, with an UploadCallback for the reply.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiMarker;
import com.welvibex.zq.api.http.ApiFactory;

import java.io.File;

final class UploadTask implements Runnable {
    final ImageUploadRequest request;
    final String path;
    final File file;
    final ApiCallback callback;
    final ApiMarker base;

    UploadTask(ImageUploadRequest request, String path, File file, ApiCallback callback) {
        this.request = request;
        this.path = path;
        this.file = file;
        this.callback = callback;
        this.base = null;
    }

    @Override
    public void run() {
        synchronized (request.uploading) {
            // While an earlier upload of the same request is still in flight, this task does
            // nothing.
            if (!request.uploading) {
                request.uploading = true;
                ApiFactory.getSessionApi().upload(path, file, request.params, new UploadCallback(this));
            }
        }
    }
}
