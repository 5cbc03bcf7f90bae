/*
 * Helpers that turn doubles into display strings with two decimals and a yuan marker, parse
 * numeric text with a zero fallback instead of throwing, and add amounts that end in a
 * one-character unit suffix. The methods are independent, except that formatYuanAmount builds on
 * formatTwoDecimals. The two public pattern fields are mutable statics, so reassigning yuanPattern
 * changes the output of formatYuan for every caller.
 */
package com.welvibex.zq.util;

import android.text.TextUtils;

import com.welvibex.zq.dto.ProductAbs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FormatUtils {

    /**
     * Read by formatYuan through String.format, which uses the default locale, so some locales
     * print a comma as the decimal separator; 3.5 gives "¥3.50".
     */
    public static String yuanPattern = "¥%1$.2f";
    public static String numberFormat = "%1$.2f";

    /**
     * Counts display width. Each char above 255 counts 2 and every other char counts 1, so "ab中"
     * gives 4. Null or empty gives 0. The count is per UTF-16 char, so a surrogate pair adds 4.
     */
    public static int getCharCount(String text) {
        int totalLen = 0;
        if (text != null && text.length() != 0) {
            char[] charArray = text.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                boolean isChinese = (charArray[i] > 255);
                totalLen += (isChinese ? 2 : 1);
            }
        }
        return totalLen;
    }



    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Gives the same result as isEmpty for null and empty strings; a whitespace-only string counts
     * as non-empty in both.
     */
    public static boolean isNullOrEmpty(String str) {
        return (str == null || str.length() <= 0);
    }

    public static String formatYuan(double amount) {
        return String.format(yuanPattern, amount);
    }

    /**
     * Types 0 and 2 share one rule, type 1 raises the lower limit to 100, type 3 never switches to
     * 万, and any other type returns "". At or above 10000, amount % 100 drops everything below the
     * hundreds before dividing, so 123456.78 becomes 123400 and then "12.34万元". Amounts under the
     * limit give "0元", so 0.5 with type 0 gives "0元".
     */
    public static String formatAmountByType(double amount, int type) {
        String text = "";
        switch (type) {
            case 2:
            case 0:
                if (amount >= 10000)
                    text = String.format("%.2f万元", ((amount - (amount % 100)) / 10000));
                else if (amount >= 1)
                    text = String.format("%.2f元", amount);
                else
                    text = "0元";
                break;
            case 1:
                if (amount >= 10000)
                    text = String.format("%.2f万元", ((amount - (amount % 100)) / 10000));
                else if (amount >= 100)
                    text = String.format("%.2f元", amount);
                else
                    text = "0元";
                break;
            case 3:
                if (amount >= 100)
                    text = String.format("%.2f元", amount);
                else
                    text = "0元";
                break;
        }
        return text;
    }

    /**
     * A null product gives null rather than an empty string.
     */
    public static String formatPeriod(ProductAbs productAbs) {
        if (productAbs != null) {
            return productAbs.getInvestingTermText();
        } else {
            return null;
        }
    }

    /**
     * The rate is already in percent units and is not multiplied by 100, so 5.126 gives "5.13%".
     */
    public static String formatPercent(double rate) {
        return String.format("%.2f", rate) + "%";
    }

    /**
     * Null, empty or unparseable text gives 0, and a failed parse also prints a stack trace.
     * Double.parseDouble accepts forms like "1e3", which gives 1000.0.
     */
    public static final double parseDoubleSafe(String src) {
        if (!TextUtils.isEmpty(src)) {
            double result = 0;
            try {
                result = Double.parseDouble(src);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return 0;
        }
    }

    public static String formatTwoDecimals(double amount) {
        // Locale.US symbols force a '.' separator whatever the device locale. The pattern keeps
        // two decimals and at least one integer digit and has no grouping, so 0.5 gives "0.50" and
        // 1234.567 gives "1234.57".
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        return df.format(amount);
    }

    public static String formatYuanPattern(double amount) {
        // The same as formatTwoDecimals, with 元 as a literal suffix in the pattern, so 7 gives
        // "7.00元".
        DecimalFormat df = new DecimalFormat("######0.00元", new DecimalFormatSymbols(Locale.US));
        return df.format(amount);
    }

    /**
     * Null in gives null out; the digits come from NumberFormatUtil.format with 2 as its second
     * argument.
     */
    public static String formatYuanDecimal(Double amount) {
        if (amount == null) return null;
        return NumberFormatUtil.format(amount, 2) + "元";
    }

    /**
     * Null in gives null out; 3.1 gives "3.10元".
     */
    public static String formatYuanAmount(Double amount) {
        if (amount == null) return null;
        return formatTwoDecimals(amount) + "元";
    }

    /**
     * Null, empty, non-integer or out-of-range text returns 0, so "12.5" gives 0 and a stored 0
     * can't be told apart from a failed parse.
     */
    public static int parseIntSafe(String text) {
        int result = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                result = Integer.parseInt(text);
            } catch (NumberFormatException ex) {

            }
        }
        return result;
    }

    /**
     * "12.5" gives 12.5f, while "abc", null or empty give 0.
     */
    public static float parseFloatSafe(String text) {
        float result = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                result = Float.parseFloat(text);
            } catch (NumberFormatException ex) {

            }
        }
        return result;
    }

    /**
     * The last character of each argument is dropped as a unit suffix, and the rest must be a
     * BigDecimal literal or NumberFormatException is thrown. A null argument throws
     * NullPointerException and an empty one throws StringIndexOutOfBoundsException. The sum is
     * exact and has no suffix: "1.50元", "2元" and "0.25元" give "3.75".
     */
    public static String sumAmount(String text1, String text2, String text3) {
        BigDecimal sum;
        BigDecimal t1 = new BigDecimal(text1.substring(0, text1.length() - 1));
        BigDecimal t2 = new BigDecimal(text2.substring(0, text2.length() - 1));
        BigDecimal t3 = new BigDecimal(text3.substring(0, text3.length() - 1));
        sum = t1.add(t2).add(t3);
        StringBuilder text = new StringBuilder("--------");
        text.append(sum.toString());
        return sum.toString();
    }

    /**
     * Same rules as the three-value sumAmount, for two values.
     */
    public static String sumAmount(String text1, String text2) {
        BigDecimal sum;
        BigDecimal t1 = new BigDecimal(text1.substring(0, text1.length() - 1));
        BigDecimal t2 = new BigDecimal(text2.substring(0, text2.length() - 1));
        // "10元" and "0.5元" give "10.5"; BigDecimal keeps the larger scale of the two operands.
        sum = t1.add(t2);
        StringBuilder text = new StringBuilder("--------");
        text.append(sum.toString());
        return sum.toString();
    }
}
