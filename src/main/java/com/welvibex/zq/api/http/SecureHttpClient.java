/*
 * Extends HttpApiImpl by changing only how connections are opened. Each URL is opened as an
 * HttpsURLConnection that uses a SecureClientHostnameVerifier, so only https URLs can be used.
 */
package com.welvibex.zq.api.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

final class SecureHttpClient extends HttpApiImpl {

    static SSLContext sslContext = null;

    @Override
    protected final HttpURLConnection openConnection(String url) throws IOException {
        URL secureLocator = new URL(url);
        // A non-https URL fails this cast with a ClassCastException.
        HttpsURLConnection conn = (HttpsURLConnection) secureLocator.openConnection();
        conn.setHostnameVerifier(new SecureClientHostnameVerifier(this));
        return conn;
    }

}
