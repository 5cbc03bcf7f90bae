/*
 * Uploads one image file with string parameters. upload checks the connection, wraps the callback
 * with the data-view id and runs an UploadTask on the application executor. UploadTask sends the
 * file through the session API. UploadCallback builds a RequestResult and passes it to
 * mainHandler, which posts it to the main looper. There the callback runs and the uploading flag
 * is cleared.
 */
package com.welvibex.zq.api.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.ImageUrlCallback;
import com.welvibex.zq.api.ImageUrlsDto;
import com.welvibex.zq.api.ImageUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ImageUploadRequest extends RequestBase implements ImageUploader {
    /**
     * Bound to the main looper, so upload callbacks run on the main thread.
     */
    static Handler mainHandler = new ImageUploadResultHandler(Looper.getMainLooper());
    Map<String, String> params;
    protected int dataViewId;
    /**
     * Set by UploadTask before sending and cleared after the callback. A task that finds it true
     * sends nothing, and its callback is not invoked.
     */
    Boolean uploading = false;

    public ImageUploadRequest(int dataViewId) {
        this.dataViewId = dataViewId;
        this.params = new HashMap<>();
    }

    @Override
    public void put(String key, Object value) {
        // String.valueOf(null) yields the text "null", which is why the value itself is also
        // checked for null below. Example: put("w", 640) stores "640", and put("w", "") removes
        // "w".
        String val = null;
        try {
            val = String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (value == null || TextUtils.isEmpty(val)) {
            params.remove(key);
        } else {
            params.put(key, val);
        }
    }

    @Override
    public void upload(File image, ImageUrlCallback callback) {
        // When offline, the callback fails with a null message and code -1, and no task is queued.
        if (!isConnected()) {
            callback.onFailure(null, -1);
            return;
        }
        String path = ApiEndpoints.getUploadImagePath();
        ApiCallback wrapper = DataViewCallbacks.wrap(this.dataViewId, callback);
        ApplicationContext.getExecutor().execute(new UploadTask(this, path, image, wrapper));
    }

    /**
     * Filled by UploadCallback on the network side and read on the main thread when the callback
     * is dispatched.
     */
    protected static final class RequestResult {
        ImageUploadRequest request;
        ApiCallback<ImageUrlsDto> callback;
        boolean success;
        String message;
        int code;
        ImageUrlsDto data;
    }
}
