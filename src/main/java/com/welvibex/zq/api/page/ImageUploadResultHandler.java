package com.welvibex.zq.api.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Accepts only ImageUploadRequest.RequestResult as msg.obj, and posts it instead of handling it inline.
 */
final class ImageUploadResultHandler extends Handler {
    ImageUploadResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        ImageUploadRequest.RequestResult result = (ImageUploadRequest.RequestResult) msg.obj;
        // Posting moves the callback onto this handler's looper, even when handleMessage is called
        // from a worker thread.
        this.post(new ResultDispatcher(this, result));
    }
}
