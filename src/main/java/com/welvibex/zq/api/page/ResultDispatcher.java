package com.welvibex.zq.api.page;

import com.welvibex.zq.api.log.ApiErrorLogger;

/**
 * Delivers one upload result to its callback on the main looper.
 */
final class ResultDispatcher implements Runnable {
    final ImageUploadResultHandler handler;
    final ImageUploadRequest.RequestResult result;

    ResultDispatcher(ImageUploadResultHandler handler, ImageUploadRequest.RequestResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        ImageUploadRequest.RequestResult result = this.result;
        try {
            if (result.success) {
                result.callback.onSuccess(result.data);
            } else {
                result.callback.onFailure(result.message, result.code);
            }
        } catch (Exception wtf) {
            // Exceptions from the callback are logged and not rethrown onto the looper.
            ApiErrorLogger.log(wtf);
        } finally {
            // The flag is cleared only after the callback returns or throws, so a new upload from
            // inside the callback is not started.
            result.request.uploading = false;
        }
    }
}
