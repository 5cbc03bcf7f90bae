/*
 * Handles the publish-event response for ReleaseDynamics.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PublishEventDto;

final class PublishResultCallback implements ApiCallback {
    final ReleaseDynamics activity;

    PublishResultCallback(ReleaseDynamics dynamics) {
       this.activity = dynamics;
    }

    @Override
    public final void onSuccess(Object object) {
        PublishEventDto event = (PublishEventDto) object;
        new StringBuilder().append(event);
        // On success it hides the upload progress and returns RESULT_OK with "isRelease" set to
        // true, then closes the screen, so the caller can tell a post was made.
        Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
        activity.uploadProgress.setVisibility(View.INVISIBLE);
        Intent data = new Intent();
        data.putExtra("isRelease", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public final void onFailure(String string, int code) {
        // On failure it shows the message, hides the progress and re-enables the send button,
        // which lets the user retry from the same screen.
        activity.toastIfAny(string);
        activity.uploadProgress.setVisibility(View.INVISIBLE);
        activity.sendButton.setEnabled(true);
        activity.sendButton.setClickable(true);
    }
}
