/*
 * Consumes every long click by returning true, so nothing further handles it.
 */
package com.welvibex.zq.util;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
  @Override
  public boolean onLongClick(View v) {
    return true;
  }
}
