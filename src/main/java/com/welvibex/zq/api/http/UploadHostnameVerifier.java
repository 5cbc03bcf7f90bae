/*
 * Hostname verifier for MultipartUploadClient uploads. It hands each check to the platform's
 * default HttpsURLConnection verifier, and the stored client takes no part in the decision.
 */
package com.welvibex.zq.api.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class UploadHostnameVerifier implements HostnameVerifier {
    final MultipartUploadClient client;

    UploadHostnameVerifier(MultipartUploadClient client) {
        this.client = client;
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
