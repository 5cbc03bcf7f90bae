/*
 * Sends debounced clicks on the confirm dialog's cancel view to its onCancelClicked handler.
 * DebouncingOnClickListener drops rapid repeat clicks, so the handler does not run twice for one
 * double tap.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConfirmCancelClickListener extends DebouncingOnClickListener {
  final ConfirmDialogViewHelper$$ViewInjector $injector;
  final ConfirmDialogViewHelper $target;

  @Override
  public final void doClick(View view) {
    $target.onCancelClicked(view);
  }

  ConfirmCancelClickListener(ConfirmDialogViewHelper$$ViewInjector injector, ConfirmDialogViewHelper target) {
    $injector = injector;
    $target = target;
  }
}
