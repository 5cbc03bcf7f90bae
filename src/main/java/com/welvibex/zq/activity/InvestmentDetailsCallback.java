package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.InvestmentDetails;

 final class InvestmentDetailsCallback implements ApiCallback {
   final CurrentTreasureActivity activity;

  InvestmentDetailsCallback(CurrentTreasureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object dto) {
    InvestmentDetails d = (InvestmentDetails) dto;
    // The details are stored on the activity before setAmounts gets receivable, investment profit
    // and yesterday's income. Loading is hidden on both outcomes.
    activity.investmentDetails = d;
    activity.setAmounts(
        d.getReceivable(), d.getInvestment().getProfit(),
        d.getYesterdayIncome());
    activity.hideLoadingDialog();
  }

  @Override
  public void onFailure(String message, int errorCode) {
    activity.hideLoadingDialog();
    activity.toastIfAny(message);
  }
}
