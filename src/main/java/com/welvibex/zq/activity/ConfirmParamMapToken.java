/*
 * Carries the generic type Map of String to String so Gson can build a string map from JSON.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ConfirmParamMapToken extends TypeToken<Map<String, String>> {
  final ConfirmDialogViewHelper helper;

  ConfirmParamMapToken(ConfirmDialogViewHelper helper) {
    this.helper = helper;
  }
}
