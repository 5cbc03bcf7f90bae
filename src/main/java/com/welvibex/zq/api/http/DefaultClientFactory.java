/*
 * Each call creates a new client: a plain HttpApiImpl, a MultipartUploadClient for file uploads,
 * or a SecureHttpClient that opens only HTTPS connections.
 */
package com.welvibex.zq.api.http;

final class DefaultClientFactory implements ClientFactory {

    @Override
    public final Api createClient() {
        return new HttpApiImpl();
    }

    @Override
    public final UploadClient createUploader() {
        return new MultipartUploadClient();
    }

    @Override
    public final Api createSecureClient() {
        return new SecureHttpClient();
    }
}
