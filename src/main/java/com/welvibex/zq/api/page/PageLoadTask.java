/*
 * Runs one queued ApiCall off the UI thread. It sends the call's accumulated parameters as JSON,
 * unwraps the RawDto envelope from the reply, and posts a typed result, a failure or a parse
 * exception to the activity's UI thread. The activity callback is held weakly, so a result for an
 * activity that has been garbage-collected is dropped.
 */
package com.welvibex.zq.api.page;

import com.google.gson.Gson;
import com.welvibex.zq.api.http.Api;
import com.welvibex.zq.api.http.ApiFactory;
import com.welvibex.zq.api.http.HttpResponse;
import com.welvibex.zq.dto.api.RawDto;

import java.lang.ref.WeakReference;

final class PageLoadTask
        implements Runnable {
    private ApiCall call;
    private WeakReference<ActivityCallback> callback;

    public PageLoadTask(ApiCall call, ActivityCallback callback) {
        this.call = call;
        this.callback = new WeakReference<>(callback);
    }

    public final void run() {
        String url, params;
        HttpResponse resp;
        Api api;
        // Takes a snapshot of the parameters and clears them under the call's lock, so parameters
        // added afterwards wait for the next request.
        synchronized (call) {
            api = call.url.isHttps() ? ApiFactory.getJsonApi() : ApiFactory.getApi();
            url = call.url.url;
            params = new Gson().toJson(call.params);
            call.params.clear();
        }

        resp = api.post(url, params);
        call.busy = false;

        // A transport success is only provisional: the envelope's own success flag replaces it,
        // and a body that cannot be parsed turns it into failure code -2.
        if (resp.success) {
            try {
                RawDto dto = new Gson().fromJson(resp.body, RawDto.class);
                resp.success = dto.isSuccess();
                resp.code = 0;
                resp.message = dto.getMsg();
                resp.body = new Gson().toJson(dto.getData());

            } catch (Exception ex) {
                resp.success = false;
                resp.message = ex.toString();
                resp.code = -2;
            }
        }

        ActivityCallback activityCallback = this.callback.get();
        if (activityCallback != null) {
            ApiCall apiCall = this.call;
            Object obj = null;
            if (!resp.success) {
                activityCallback.activity.runOnUiThread(new FailureTask(apiCall, activityCallback, resp));
            } else {
                try {
                    // targetClass takes precedence over targetType; when neither is set,
                    // SuccessTask receives null.
                    if (apiCall.targetClass != null) {
                        obj = new Gson().fromJson(resp.body, apiCall.targetClass);
                    } else if (apiCall.targetType != null) {
                        obj = new Gson().fromJson(resp.body, apiCall.targetType);
                    }
                    activityCallback.activity.runOnUiThread(new SuccessTask(apiCall, activityCallback, obj));

                } catch (Exception ex) {
                    activityCallback.activity.runOnUiThread(new ExceptionTask(apiCall, activityCallback, ex));
                }
            }

            // The listener is removed after any outcome has been posted.
            activityCallback.activity.listeners.remove(activityCallback);
        }

    }
}
