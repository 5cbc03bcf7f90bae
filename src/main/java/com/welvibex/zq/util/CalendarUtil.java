/*
 * Calendar helpers for month grids: days in a month with leap years, today's year, month and day
 * from the device calendar, and the weekday of a month's first day, found by parsing that day's
 * date string. Months are 1-based throughout, matching getCurrentMonth.
 */
package com.welvibex.zq.util;

import android.annotation.SuppressLint;

import com.welvibex.zq.dto.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class CalendarUtil {
  /**
   * A month of 13 or more becomes January of the next year, and 0 or less becomes December of the
   * previous year, so (2023, 13) and (2024, 0) both give 31.
   */
  public static int getDaysInMonth(int year, int month) {
    if (month > 12) {
      month = 1;
      year++;
    }
    else if (month <= 0) {
      month = 12;
      year--;
    }

    int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    int num = 0;

    // Gregorian leap rule: 2024 and 2000 give February 29 days, and 1900 gives 28.
    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
      arr[1] = 29; // 闰年2月29天
    }
    try {
      num = arr[month - 1];
    }
    catch (Exception e) {
      e.getStackTrace();
    }

    return num;
  }

  public static String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

  public static int getCurrentYear() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.YEAR);
  }

  public static int getCurrentMonth() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.MONTH) + 1;
  }

  public static int getCurrentDay() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  public static int getWeekdayOfFirstDay(int year, int month) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(getFirstDayOfMonth(year, month));
    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting one gives 0 to 6, an index into
    // WEEKDAYS, which starts at Sunday.
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    // 星期从0开始
    dayOfWeek = dayOfWeek < 0 ? 0 : dayOfWeek;
    return dayOfWeek;
  }

  @SuppressLint("SimpleDateFormat")
  private static Date getFirstDayOfMonth(int year, int month) {
    String day = "";
    day = year + "-" + (month > 9 ? month : ("0" + month)) + "-01";
    Date date = null;
    try {
      // 获取一个月的第一天
      date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
    }
    catch (ParseException e) {
      System.out.println(e.getMessage());
    }
    return date;
  }

  public static boolean isCurrentYearMonth(CustomDate date) {
    return (date.year == Calendar.getInstance().get(Calendar.YEAR))
        && (date.month == CalendarUtil.getCurrentMonth());
  }
}
