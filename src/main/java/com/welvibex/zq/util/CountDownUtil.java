/*
 * Keeps per-key 60-second countdowns across restarts by storing each key's end time, in epoch
 * milliseconds, in the "count_down" preferences; startCountDown writes the end time and
 * getRemainingSeconds reads it back against the clock.
 */
package com.welvibex.zq.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvibex.zq.ApplicationContext;

/**
 * 倒计时工具
 */
public final class CountDownUtil {

  public static int getRemainingSeconds(String key) {
    int remainingSeconds = 0;
    if (!FormatUtils.isEmpty(key)) {
      long endTime = ApplicationContext.getAppContext().getSharedPreferences("count_down", Context.MODE_PRIVATE)
          .getLong(key, 0);
      if (endTime != 0) {
        long delta = endTime - System.currentTimeMillis();
        if (delta > 0) {
          // Integer division truncates, so 59,500 ms left reports 59; an absent key, an empty key
          // or an end time already passed all give 0.
          remainingSeconds = (int) (delta / 1000);
        }
      }
    }
    return remainingSeconds;
  }

  public static void startCountDown(String key) {
    if (!FormatUtils.isEmpty(key)) {
      SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences("count_down",
          Context.MODE_PRIVATE);
      long endTime = System.currentTimeMillis() + 60 * 1000;
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong(key, endTime);
      editor.commit();
    }
  }
}
