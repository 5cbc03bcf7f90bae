/*
 * Implements ILogger with methods that discard their messages and throwables, so callers can log
 * with no logging backend present; the constructor ignores the class it receives.
 */
package com.jalrafen.zq.im.simple.client.logger;

/**
 * 不输出任何内容的日志类, 没有日志绑定时使用.
 */
public class EmptyLogger implements ILogger {

    public EmptyLogger(Class<?> clazz) {
    }

    @Override
    public void debug(String message) {
    }

    @Override
    public void info(String message) {
    }

    @Override
    public void warn(String message) {
    }

    @Override
    public void warn(String message, Throwable t) {
    }

    @Override
    public void error(String message) {
    }

    @Override
    public void error(String message, Throwable t) {
    }
}
