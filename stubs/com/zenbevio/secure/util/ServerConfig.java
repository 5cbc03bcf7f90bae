// Plain stand-in for the payment SDK's server settings (com.zenbevio.secure.util), which no registry serves: every address points at this machine.
package com.zenbevio.secure.util;

/**
 * Base URLs of the payment server, each ending with "/" so a request path can be appended.
 */
public final class ServerConfig {

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/secure_server/";
    public static final String CHANNEL_SERVER_URL = "http://127.0.0.1:8080/secure_server/";
    public static final String TEST_SERVER_URL = "http://127.0.0.1:8080/secure_server/";

    private ServerConfig() {
    }
}
