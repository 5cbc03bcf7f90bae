package com.welvibex.zq.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One gateway request to the back-end stand-in: its path below /mobile-gateway/, the params the
 * app posted as a JSON object, the account of the session cookies (null without a live session)
 * the file of an upload and the cookies to set on the answer.
 */
final class Call {
    final String path;
    final JsonObject params;
    Store.Account account;
    /** The file part of an upload, else null. */
    byte[] file;
    final List<String> cookies = new ArrayList<String>();

    Call(String path, JsonObject params) {
        this.path = path;
        this.params = params;
    }

    /** The param as text, or null when it is absent, null or empty. */
    String text(String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        String text = value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
        return text.isEmpty() ? null : text;
    }

    int number(String name, int fallback) {
        String text = text(name);
        try {
            return text == null ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    Store.Account account() throws BackEndServer.Failure {
        if (account == null) {
            throw new BackEndServer.Failure("请先登录");
        }
        return account;
    }

    /** The session cookies, in the plain form java.net.HttpCookie reads as version 0. */
    void setSession(Store.Account a) {
        cookies.add("customId=" + a.uuid + "; Path=/");
        cookies.add("ticket=" + a.ticket + "; Path=/");
    }
}
