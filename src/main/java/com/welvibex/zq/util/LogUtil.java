/*
 * Sends any object to the debug log as text, printing null as "null" and swallowing any exception
 * thrown while logging.
 */
package com.welvibex.zq.util;

import com.welvibex.zq.logging.LogSink;
import com.welvibex.zq.logging.LoggerFactory;

public class LogUtil {
  static LogSink logger = LoggerFactory.getLogger(LogUtil.class);

  public static void log(Object log){
    try{
      logger.debug(String.valueOf(log));
    }
    catch (Exception e){
      // do nothing.
    }

  }
}
