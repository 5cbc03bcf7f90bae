/*
 * When the editor reports done, it clicks the dialog's sure button, so the keyboard action runs
 * the same confirm path as a tap.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.EditorDoneListener;

final class ConfirmAutoSureHandler extends EditorDoneListener {
  final ConfirmDialogViewHelper helper;

  @Override
  public final void onDone() {
    helper.mBtnSure.performClick();
  }

  ConfirmAutoSureHandler(ConfirmDialogViewHelper viewHelper) {
    helper = viewHelper;
  }
}
