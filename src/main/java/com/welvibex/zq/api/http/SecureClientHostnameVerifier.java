/*
 * Hostname verifier for SecureHttpClient connections. It hands each check to the platform's
 * default HttpsURLConnection verifier, and the stored client takes no part in the decision.
 */
package com.welvibex.zq.api.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SecureClientHostnameVerifier implements HostnameVerifier {
    final SecureHttpClient client;

    SecureClientHostnameVerifier(SecureHttpClient client) {
        this.client = client;
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
