/*
 * Holds the type Map of String to String so Gson can deserialize a JSON object into string pairs.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class ConfirmResultMapToken extends TypeToken<Map<String, String>> {
  final ConfirmDialogViewHelper helper;

  ConfirmResultMapToken(ConfirmDialogViewHelper helper) {
    this.helper = helper;
  }
}
