// Plain stand-in for the payment SDK's request encryption (com.zenbevio.secure.util), which no registry serves.
package com.zenbevio.secure.util;

import org.json.JSONObject;

/**
 * The vendor's encryption is not available: the request goes to the local server as plain JSON
 * and the key is not used.
 */
public final class RequestEncryptor {

    private RequestEncryptor() {
    }

    public static JSONObject encrypt(JSONObject params, String key) {
        return params;
    }
}
