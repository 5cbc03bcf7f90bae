/*
 * Parses date strings with a caller-given pattern or with "yyyy-MM-dd", and formats epoch
 * milliseconds as "MM-dd HH:mm" through one shared formatter.
 */
package com.welvibex.zq.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期相关的辅助工具
 */
public final class DateUtil {

  public static final SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm");

  /**
   * Builds a fresh formatter on each call; a null string, or a string the pattern can't parse,
   * returns null after printing the stack trace.
   */
  public static Date parse(String dateString, String pattern) {
    Date date = null;
    if (dateString != null) {
      SimpleDateFormat sdf = new SimpleDateFormat(pattern);

      if (dateString != null) {
        try {
          date = sdf.parse(dateString);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return date;
  }

  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

  public static Date parse(String dateString) {
    return parse(dateString, "yyyy-MM-dd");
  }

  public static String formatTime(long time) {
    return SHORT_DATE_TIME_FORMAT.format(new Date(time));
  }
}
