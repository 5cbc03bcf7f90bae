// Plain stand-in for the Sina Weibo share SDK, which no registry serves: it acts as on a phone without the Weibo app.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A new random identifier for a media object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
