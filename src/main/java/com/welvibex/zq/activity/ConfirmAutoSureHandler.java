package com.welvibex.zq.activity;

import com.welvibex.zq.widget.EditorDoneListener;

final class ConfirmAutoSureHandler extends EditorDoneListener {
  final ConfirmDialogViewHelper $this;

  @Override
  public final void onDone() {
    // Goes through the button's click listener instead of calling the handler directly.
    $this.mBtnSure.performClick();
  }

  ConfirmAutoSureHandler(ConfirmDialogViewHelper viewHelper) {
    $this = viewHelper;
  }
}
