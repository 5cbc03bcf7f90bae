/*
 * Sends debounced clicks on the investment details agreements view to
 * onRelatedAgreementsContractsClick, which takes no view argument. DebouncingOnClickListener
 * filters out repeated quick taps.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InvestmentAgreementClickListener extends DebouncingOnClickListener {
  final InvestmentDetailsActivity$$ViewInjector $injector;
  final InvestmentDetailsActivity $target;

  @Override
  public final void doClick(View view) {
    $target.onRelatedAgreementsContractsClick();
  }

  InvestmentAgreementClickListener(InvestmentDetailsActivity$$ViewInjector injector, InvestmentDetailsActivity target) {
    $injector = injector;
    $target = target;
  }
}
