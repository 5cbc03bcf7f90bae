package com.jalrafen.zq.im.simple.client.logger;

/**
 * 日志类绑定工具
 */
public interface ILoggerBinder {

    /**
     * 绑定
     */
    ILogger getLogger(Class<?> clazz);

}
