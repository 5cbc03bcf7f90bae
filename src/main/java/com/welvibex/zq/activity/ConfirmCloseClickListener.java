/*
 * Sends debounced clicks on the confirm dialog's close view to onCloseClicked.
 * DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap triggers the
 * handler once.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConfirmCloseClickListener extends DebouncingOnClickListener {
  final ConfirmDialogViewHelper$$ViewInjector $injector;
  final ConfirmDialogViewHelper $target;

  @Override
  public final void doClick(View view) {
    $target.onCloseClicked(view);
  }

  ConfirmCloseClickListener(ConfirmDialogViewHelper$$ViewInjector injector, ConfirmDialogViewHelper target) {
    $injector = injector;
    $target = target;
  }
}
