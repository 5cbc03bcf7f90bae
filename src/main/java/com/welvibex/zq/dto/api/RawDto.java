package com.welvibex.zq.dto.api;

import com.google.gson.JsonElement;
import com.welvibex.zq.dto.Dto;

/**
 * Envelope of every gateway reply: success flag, message for a failure, and the payload. The
 * payload is kept as a JsonElement so the request can parse it again into its own type.
 */
public class RawDto extends Dto {
    private static final long serialVersionUID = 1L;

    boolean success;
    String msg;
    JsonElement data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
