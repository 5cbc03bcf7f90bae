/*
 * The switch on the server environment has only a default branch. Every call, in any environment,
 * returns a new ClassLogger.
 */
package com.welvibex.zq.logging;

import com.welvibex.zq.GlobalConfig;

public final class LoggerFactory {
    public static LogSink getLogger(Class<?> cls) {
        switch (GlobalConfig.serverEnvironment) {
            default:
                return new ClassLogger(cls);
        }
    }
}
