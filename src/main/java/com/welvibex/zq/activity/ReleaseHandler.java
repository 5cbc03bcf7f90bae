/*
 * Message handler for ReleaseDynamics. Message 1001 publishes an event built from the activity's
 * text and photo lists. Message 9999 shows the error string carried in message.obj and restores
 * the send button. Other codes are ignored.
 */
package com.welvibex.zq.activity;

import android.os.Handler;
import android.os.Message;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.PublishEventDto;

final class ReleaseHandler extends Handler {
    final ReleaseDynamics dynamics;

    ReleaseHandler(ReleaseDynamics releaseDynamics) {
        this.dynamics = releaseDynamics;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // photos uploaded: publish the event
            case 1001:
                // 4 is View.INVISIBLE: the progress bar hides but keeps its layout space.
                this.dynamics.uploadProgress.setVisibility(4);
                // The typed request parses the reply as PublishEventDto and is built with the
                // activity.
                ApiRequest typedRequest = ApiFactory.typedRequest(ApiEnum.publishevent, PublishEventDto.class, this.dynamics);
                typedRequest.put("text", this.dynamics.contentText);
                // Both photos and orgPhotos are sent as the activity holds them at this moment.
                typedRequest.put("photos", this.dynamics.photos);
                typedRequest.put("orgPhotos", this.dynamics.orgPhotos);
                // ReleaseResultCallback receives this handler, and through it the activity.
                typedRequest.execute(new ReleaseResultCallback(this));
                return;
            // error: show the message and re-enable sending
            case 9999:
                // message.obj must be a String here, or the cast throws.
                this.dynamics.toastIfAny((String) message.obj);
                this.dynamics.uploadProgress.setVisibility(4);
                this.dynamics.sendButton.setEnabled(true);
                this.dynamics.sendButton.setClickable(true);
                this.dynamics.uploading = true;
                return;
            default:
                return;
        }
    }
}
