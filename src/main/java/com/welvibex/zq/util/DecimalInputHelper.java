/*
 * Attaches a DecimalTextWatcher to an EditText; each call adds one more watcher.
 */
package com.welvibex.zq.util;

import android.widget.EditText;

/**
 * 用于控制输入框输入小数的帮助器
 */
public final class DecimalInputHelper {

  public static void limitDecimals(final EditText editText) {
    editText.addTextChangedListener(new DecimalTextWatcher(editText));
  }
}
