// Plain stand-in for the payment SDK's HTTP client factory (com.zenbevio.secure.request), which no registry serves.
package com.zenbevio.secure.request;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP client with connect and read timeouts, so a server that does not answer ends in a timeout.
 */
final class HttpClientFactory {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private HttpClientFactory() {
    }

    static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT_MS);
        return new DefaultHttpClient(params);
    }
}
