/*
 * Logging contract with debug, info, warn and error levels, where warn and error also accept a
 * Throwable.
 */
package com.jalrafen.zq.im.simple.client.logger;

/**
 * 日志工具类接口
 */
public interface ILogger {

    void debug(String message);

    void info(String message);

    void warn(String message);

    void warn(String message, Throwable t);

    void error(String message);

    void error(String message, Throwable t);


}
