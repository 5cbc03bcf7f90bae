/*
 * Fills the nine detail views of a crowd-funding order screen from a CfOrderDetail response; a
 * failure leaves the screen unchanged.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.CfOrderDetail;

 final class OrderDetailCallback implements ApiCallback {
   final MyCrowdFundingDetailDetailActivity activity;

  OrderDetailCallback(MyCrowdFundingDetailDetailActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onSuccess(Object dto) {
		CfOrderDetail cfOrderDetail = (CfOrderDetail) dto;
		// A null detail leaves every view as it was. The index order is fixed: 0 name, 1 time, 2
		// number, 3 machines, 4 invest amount, 5 jjb, 6 coupon discount, 7 last term profit, 8
		// total profit. detailViews therefore needs at least nine entries.
		if (cfOrderDetail != null) {
			activity.detailViews[0].setText(cfOrderDetail.getName());
			activity.detailViews[1].setText(cfOrderDetail.getTime());
			activity.detailViews[2].setText(cfOrderDetail.getNumber());
			activity.detailViews[3].setText(cfOrderDetail.getMachines());
			activity.detailViews[4].setText(cfOrderDetail.getInvestAmount());
			activity.detailViews[5].setText(cfOrderDetail.getJjb());
			activity.detailViews[6].setText(cfOrderDetail.getCouponDiscount());
			activity.detailViews[7].setText(cfOrderDetail.getLastTermProfit());
			activity.detailViews[8].setText(cfOrderDetail.getTotalProfit());
		}
	}

	@Override
	public void onFailure(String message, int errorCode) {

	}
}
