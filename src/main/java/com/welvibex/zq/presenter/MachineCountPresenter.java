/*
 * Backs a crowdfunding investment screen. calcMachineCount posts the funding id and inputs, and
 * MachineCountCallback stores the returned CalcuMachineCount, which calcAmountFor then uses to
 * compute the outstanding payment. calcPayment compares an entered amount with a remaining-amount
 * string and tells the view whether the entry covers it. FundingInfoCallback fills fundingInfo
 * separately.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.CalcuMachineCount;
import com.welvibex.zq.dto.CrowdFundingInfo;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.view.CrowdFundingView;

public final class MachineCountPresenter implements DataViewHolder {
    public CalcuMachineCount machineCount;

    public CrowdFundingView view;

    public CrowdFundingInfo fundingInfo;

    /**
     * Requires machineCount from a successful calcMachineCount. Example: a payment amount of 100
     * and an entered 30.5 give 69.5, formatted with two decimals.
     */
    public final String calcAmountFor(double enteredAmount) {
        return NumberFormatUtil.format(machineCount.getPaymentAmount()-
                enteredAmount, 2);
    }

    /**
     * True only when amount is strictly greater than paymentAmount; equal values give false.
     */
    public static boolean exceedsAmount(double amount, double paymentAmount) {
        double diff = amount - paymentAmount;
        return diff > 0.0d;
    }

    public final void calcPayment(double enteredAmount, String remainingAmountStr) {
        // Example: entering 500 against remaining "300" covers it, so the view gets true and 300
        // formatted with two decimals. Entering 200 gives false and the shortfall of 100.
        if (enteredAmount - FormatUtils.parseDoubleSafe(remainingAmountStr) >= 0) {
            this.view.showInvestAmount(true, FormatUtils.formatTwoDecimals(FormatUtils.parseDoubleSafe(remainingAmountStr)));
        } else {
            this.view.showInvestAmount(false, NumberFormatUtil.format(FormatUtils.parseDoubleSafe(remainingAmountStr) - enteredAmount, 2));
        }
    }

    public final void calcMachineCount(String crowdFundingId, int rate, int totalAmount, String coupon) {
        this.view.showLoading();
        this.view.showRetry();
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.calcuMachineCount, CalcuMachineCount.class, this);
        request.put("crowdFundingId", crowdFundingId);
        // The request keys differ from the parameter names: rate is sent as count, totalAmount as
        // term and coupon as set.
        request.put("count", rate);
        request.put("term", totalAmount);
        request.put("set", coupon);
        request.execute(new MachineCountCallback(this));

    }


    /**
     * data bind
     */
    @Override
    public final int getDataViewId() {
        // Always 0; setDataViewId ignores its argument.
        return 0;
    }

    @Override
    public final void setDataViewId(int dataViewId) {
    }

    public MachineCountPresenter(CrowdFundingView crowdFundingView) {
        this.view = crowdFundingView;
    }
}
