/*
 * Sends debounced clicks on the confirm dialog's sure view to onSureClicked. Repeat taps that
 * arrive too quickly are dropped by DebouncingOnClickListener before doClick runs.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConfirmSureClickListener extends DebouncingOnClickListener {
  final ConfirmDialogViewHelper$$ViewInjector $injector;
  final ConfirmDialogViewHelper $target;

  @Override
  public final void doClick(View view) {
    $target.onSureClicked(view);
  }

  ConfirmSureClickListener(ConfirmDialogViewHelper$$ViewInjector injector, ConfirmDialogViewHelper target) {
    $injector = injector;
    $target = target;
  }
}
