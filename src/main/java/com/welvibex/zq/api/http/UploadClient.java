/*
 * Base for Api implementations that send a file with form fields and report the outcome through an
 * HttpCallback.
 */
package com.welvibex.zq.api.http;

import java.io.File;
import java.util.Map;

public abstract class UploadClient implements Api {

    public abstract void upload(String url, File file, Map<String, String> params, HttpCallback callback);

    @Override
    public void post(String url, String body, HttpCallback callback) {
    }
}
