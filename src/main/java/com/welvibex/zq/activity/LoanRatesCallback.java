/*
 * Replaces HualeLoanActivity's rateList with the rates from the reply when it arrives.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.LoanRatesDto;

final class LoanRatesCallback extends ActivityCallback {
    final HualeLoanActivity owner;

    LoanRatesCallback(HualeLoanActivity activity, Activity activity2) {
        super(activity2);
        this.owner = activity;
    }

    /**
     * Failure is ignored, leaving the current rates in place.
     */
    @Override
    public final void onFailure(String str, int i) {
    }

    @Override
    public final void onSuccess(Object obj) {
        LoanRatesDto loanRatesDto = (LoanRatesDto) obj;
        if (loanRatesDto != null && loanRatesDto.getDataList() != null) {
            // The list is cleared first, so repeated loads never duplicate rates. A null reply or
            // data list leaves the list untouched.
            this.owner.rateList.clear();
            this.owner.rateList.addAll(loanRatesDto.getDataList());
        }
    }
}
