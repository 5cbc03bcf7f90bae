/*
 * Binds the confirm-dialog helper's four view fields and three click handlers to views found in a
 * given source, and clears those fields again in reset. Each view is looked up with
 * findRequiredView, so a layout missing any of these ids fails during injection rather than
 * leaving a null field.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongqian.zq.R;

public class ConfirmDialogViewHelper$$ViewInjector<T extends ConfirmDialogViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_confirm_passwd, "field 'mInputConfirmPass'");
    target.mInputConfirmPass = finder.castView(view, R.id.input_confirm_passwd, "field 'mInputConfirmPass'");
    view = finder.findRequiredView(source, R.id.text_confirm_money, "field 'mTextConfirmMoney'");
    target.mTextConfirmMoney = finder.castView(view, R.id.text_confirm_money, "field 'mTextConfirmMoney'");
    view = finder.findRequiredView(source, R.id.text_msg, "field 'mTextMsg'");
    target.mTextMsg = finder.castView(view, R.id.text_msg, "field 'mTextMsg'");
    // The sure button both fills mBtnSure and gets a click handler, so its description names the
    // field and the method for the error message.
    view = finder.findRequiredView(source, R.id.btn_send_money_confirm_sure, "field 'mBtnSure' and method 'onSureClicked'");
    target.mBtnSure = finder.castView(view, R.id.btn_send_money_confirm_sure, "field 'mBtnSure'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not call onSureClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSureClicked(p0);
      }
    });
    // Close and cancel have no backing field; only their click handlers are attached.
    view = finder.findRequiredView(source, R.id.btn_dialog_close, "method 'onCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_money_confirm_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mInputConfirmPass = null;
    target.mTextConfirmMoney = null;
    target.mTextMsg = null;
    target.mBtnSure = null;
  }
}
