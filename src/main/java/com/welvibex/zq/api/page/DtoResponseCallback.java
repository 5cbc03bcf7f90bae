/*
 * Turns one HTTP result into a BaseRequest.Result and hands it to BaseRequest.mainHandler. On
 * status 200 the envelope is read first. When it reports success, its data part is parsed by the
 * request and passed through the task's converter. Every other outcome ends as a failure. The
 * finally block delivers the result on every path, including after an exception.
 */
package com.welvibex.zq.api.page;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.api.log.ApiErrorLogger;
import com.welvibex.zq.api.http.Api;
import com.welvibex.zq.dto.api.RawDto;
import com.welvibex.zq.dto.model.UserModel;

final class DtoResponseCallback implements Api.HttpCallback {
    final RequestTask task;

    DtoResponseCallback(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int status, String body) {
        // Defaults are failure with code 0, which is what statuses other than 200 end with,
        // including 401.
        BaseRequest.Result result = new BaseRequest.Result<>();
        result.callback = task.callback;
        result.code = 0;
        result.request = task.request;
        result.success = false;
        try {
            switch (status) {
                case 200:
                    RawDto dto = new Gson().fromJson(body, RawDto.class);
                    try {
                        // A body that Gson turns into null (an empty body, for example) makes dto
                        // null, so this throws and the code becomes -1.
                        result.success = dto.isSuccess();
                    } catch (NullPointerException e) {
                        result.code = -1;
                        throw e;
                    }
                    if (dto.isSuccess()) {
                        try {
                            // The data part is turned back into JSON so that the request's
                            // parseBody can read it into its own type; the converter then updates
                            // the paging state.
                            body = new Gson().toJson(dto.getData());
                            result.data = task.converter.convert(task.request.parseBody(body));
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
            // Codes -1 (null) and -2 (bad JSON) are kept; any other exception is reported as -6.
            if (result.code >= 0) {
                result.code = -6;
            }
            ApiErrorLogger.log(e);
        } finally {
            Message msg = new Message();
            msg.obj = result;
            BaseRequest.mainHandler.handleMessage(msg);
        }
    }
}
