/*
 * Turns the HTTP result of an image upload into an ImageUploadRequest.RequestResult and delivers
 * it on every path through the finally block. On status 200 the envelope is read first. When it
 * reports success, its data part is parsed directly as ImageUrlsDto; otherwise the envelope
 * message is kept. Status 401 signals a kicked-out user, and other statuses fail with code 0.
 */
package com.welvibex.zq.api.page;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.api.ImageUrlsDto;
import com.welvibex.zq.api.log.ApiErrorLogger;
import com.welvibex.zq.api.http.Api;
import com.welvibex.zq.dto.api.RawDto;
import com.welvibex.zq.dto.model.UserModel;

final class UploadCallback implements Api.HttpCallback {
    final UploadTask task;

    UploadCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int status, String body) {
        ImageUploadRequest.RequestResult result = new ImageUploadRequest.RequestResult();
        result.callback = task.callback;
        result.code = 0;
        result.request = task.request;
        result.success = false;
        try {
            switch (status) {
                case 200:
                    RawDto dto = new Gson().fromJson(body, RawDto.class);
                    try {
                        // A body that Gson turns into null leaves dto null, so this throws and
                        // sets code -1.
                        result.success = dto.isSuccess();
                    } catch (NullPointerException e) {
                        result.code = -1;
                        throw e;
                    }
                    if (dto.isSuccess()) {
                        try {
                            body = new Gson().toJson(dto.getData());
                            // The data part is turned back into JSON because RawDto holds it
                            // untyped.
                            ImageUrlsDto d = new Gson().fromJson(body, ImageUrlsDto.class);
                            result.data = d;
                        } catch (NullPointerException e) {
                            result.code = -1;
                            throw e;
                        } catch (JsonSyntaxException e) {
                            result.code = -2;
                            throw e;
                        }
                    } else {
                        result.message = dto.getMsg();
                    }
                    break;
                case 401:
                    UserModel.onUserKickedOut();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            result.success = false;
            // Keeps -1 (null) and -2 (bad JSON); any other exception becomes -6.
            if (result.code >= 0) {
                result.code = -6;
            }
            ApiErrorLogger.log(e);
        } finally {
            Message msg = new Message();
            msg.obj = result;
            // Called directly on the network thread; ImageUploadResultHandler then posts a
            // ResultDispatcher to the main looper, which calls the callback and clears the
            // uploading flag.
            ImageUploadRequest.mainHandler.handleMessage(msg);
        }
    }
}
