/*
 * Abstract source of API clients in three variants: plain, uploading and secure.
 */
package com.welvibex.zq.api.http;

interface ClientFactory {

    Api createClient();

    UploadClient createUploader();

    Api createSecureClient();
}
