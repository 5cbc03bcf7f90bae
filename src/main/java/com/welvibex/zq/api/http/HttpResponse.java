/*
 * Mutable result holder with status code, message, body text and success flag.
 */
package com.welvibex.zq.api.http;

public final class HttpResponse {
    public int code;
    public String message;
    public String body;
    public boolean success;
}
