/*
 * A logger bound to one class that serves both the app's LogSink interface and the IM client's
 * ILogger interface. Every method derives a tag from the class's full name. The overloads that
 * take a Throwable also print its stack trace to standard error.
 */
package com.welvibex.zq.logging;

import com.jalrafen.zq.im.simple.client.logger.ILogger;

/**
 * Default logger implementation.
 */
public final class ClassLogger implements LogSink, ILogger {
    /**
     * The class whose name becomes the tag. The constructor is package-private, so LoggerFactory
     * sets it once per instance.
     */
    private final Class<?> clazz;

    ClassLogger(Class<?> cls) {
        this.clazz = cls;
    }

    @Override
    public final void debug(String msg) {
        String tag = clazz.getName();
    }

    @Override
    public final void info(String msg) {
        String tag = clazz.getName();
    }

    @Override
    public final void warn(String msg) {
        String tag = clazz.getName();
    }

    @Override
    public final void warn(String msg, Throwable cause) {
        String tag = clazz.getName();
        // A null cause throws NullPointerException here. The same holds in the error overload.
        cause.printStackTrace();
    }

    @Override
    public final void error(String msg) {
        String tag = clazz.getName();
    }

    @Override
    public final void error(String msg, Throwable cause) {
        String tag = clazz.getName();
        cause.printStackTrace();
    }
}
