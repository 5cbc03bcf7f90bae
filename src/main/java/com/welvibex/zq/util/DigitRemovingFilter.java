/*
 * Input filter that strips the ASCII digits 0 to 9 from each inserted chunk, so typing "a1b2" into
 * the field keeps "ab".
 */
package com.welvibex.zq.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 移除用户输入内容中的数字
 * 
 */
public final class DigitRemovingFilter implements InputFilter {

  
  private final String className = this.getClass().getSimpleName();
  private Pattern digitPattern;

  public DigitRemovingFilter() {
    digitPattern = Pattern.compile("[0-9]");
  }
  
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    Matcher digitMatcher = digitPattern.matcher(source);
    if (digitMatcher.find()) {
      StringBuilder builder = new StringBuilder();
      builder.append("source: ").append(source.toString()).append(" is match.");
      // Only chunks that contain a digit are rewritten, and the rebuilt plain String drops any
      // spans the source carried; other chunks are returned as given.
      source = digitMatcher.replaceAll("");
    }
    return source;
  }
}
