/*
 * Publish callback for ReleaseHandler that acts on the handler's ReleaseDynamics screen.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class ReleaseResultCallback implements ApiCallback {
    final ReleaseHandler handler;

    ReleaseResultCallback(ReleaseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object object) {
        // On success the photo adapter's uploadState is set to 2, and RESULT_OK is returned with
        // "isRelease" set to true before finishing. On failure the message is shown and the send
        // button is re-enabled for another attempt.
        handler.dynamics.toastIfAny("发布成功");
        handler.dynamics.photoAdapter.uploadState = 2;
        Intent data = new Intent();
        data.putExtra("isRelease", true);
        handler.dynamics.setResult(Activity.RESULT_OK, data);
        handler.dynamics.finish();
    }

    @Override
    public final void onFailure(String string, int code) {
        handler.dynamics.toastIfAny(string);
        handler.dynamics.sendButton.setEnabled(true);
        handler.dynamics.sendButton.setClickable(true);
    }
}
