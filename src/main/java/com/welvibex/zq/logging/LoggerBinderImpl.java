/*
 * Lets the IM client obtain its loggers from the app's LoggerFactory.
 */
package com.welvibex.zq.logging;

import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerBinder;

public class LoggerBinderImpl implements ILoggerBinder {
    @Override
    public ILogger getLogger(Class<?> clazz) {
        // The cast succeeds because the factory returns a ClassLogger, which also implements
        // ILogger.
        return (ILogger) LoggerFactory.getLogger(clazz);
    }
}
