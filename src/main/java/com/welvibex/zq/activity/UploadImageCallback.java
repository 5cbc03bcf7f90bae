package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;

import java.util.List;

/**
 * After an image upload succeeds, opens the clip screen on the first returned URL.
 */
final class UploadImageCallback implements ApiCallback {
    UploadImageCallback(MyJavaScriptInterface myJavaScriptInterface, BaseActivity baseActivity) {
        bridge = myJavaScriptInterface;
        activity = baseActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        List<String> urls = (List<String>) obj;
        // A null or empty list leaves the screen as it is.
        if (urls != null && !urls.isEmpty()) {
            BaseActivity baseActivity = activity;
            String url = urls.get(0);
            // The callback is registered under REQUEST_CODE before the clip screen starts, so it is in
            // place before that screen can report back.
            baseActivity.callbacks.put(ClipImageActivity.REQUEST_CODE, new FileExistsCallback(this));
            ClipImageActivity.start(baseActivity, url);
        }
    }

    @Override
    public final void onFailure(String msg, int code) {
    }

    final MyJavaScriptInterface bridge;
    final BaseActivity activity;
}
