package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.CurrentProductDetail;

 final class ProductDetailCallback implements ApiCallback {
   final CurrentTreasureActivity activity;

  ProductDetailCallback(CurrentTreasureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object dto) {
    CurrentProductDetail d = (CurrentProductDetail) dto;
    // Stores the detail, then hands balance, profit and yesterday's profit to setAmounts. Loading
    // is hidden on success and failure alike.
    activity.productDetail = d;
    activity.setAmounts(
        d.getBalance(), d.getProfit(), d.getProfitYesterday());
    activity.hideLoadingDialog();
  }

  @Override
  public void onFailure(String message, int errorCode) {
    activity.toastIfAny(message);
    activity.hideLoadingDialog();
  }
}
