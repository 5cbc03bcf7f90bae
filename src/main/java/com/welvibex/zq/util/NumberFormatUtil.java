/*
 * Formats a double with a fixed number of decimals; for example, format(3.14159, 2) gives "3.14",
 * with a dot from the US symbols.
 */
package com.welvibex.zq.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 用来处理数字格式化的
 */
public final class NumberFormatUtil {
  public static String format(double number, int Decimal) {
    NumberFormat format;
    if (Decimal == 0) {
      format = new DecimalFormat("#");
    }
    else {
      StringBuffer buff = new StringBuffer();
      buff.append("#.");
      for (int i = 0; i < Decimal; i++) {
        buff.append("0");
      }
      // Because the pattern has "#" before the dot, a value below one loses its integer zero:
      // format(0.5, 2) gives ".50".
      format = new DecimalFormat(buff.toString(), new DecimalFormatSymbols(Locale.US));
    }
    return format.format(number);
  }
}
