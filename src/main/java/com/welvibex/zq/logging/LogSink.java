/*
 * The minimal logging contract that LoggerFactory returns. ClassLogger implements it.
 */
package com.welvibex.zq.logging;

public interface LogSink {
    void debug(String message);
    void error(String message, Throwable cause);
}
