/*
 * Stores the phone-number result in FundingDetailPresenter, replacing the placeholder that
 * getPhoneInfo creates, and signals the view with showEnd. A failure only shows a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.QueryPhoneNumber;

public final class PhoneNumberCallback implements ApiCallback {
    final FundingDetailPresenter presenter;

    @Override
    public final void onSuccess(Object data) {
        // A null result keeps the placeholder from getPhoneInfo and skips showEnd.
        QueryPhoneNumber phoneNo = (QueryPhoneNumber) data;
        if (phoneNo != null) {
            presenter.phoneNumber = phoneNo;
            presenter.view.showEnd();
        }
    }

    @Override
    public final void onFailure(String msg, int code) {
        // Neither outcome changes the loading indicator.
        presenter.view.showToast(msg);
    }

    public PhoneNumberCallback(FundingDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
