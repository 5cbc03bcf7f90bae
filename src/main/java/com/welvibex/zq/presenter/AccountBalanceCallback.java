/*
 * Handles the reply to the account-balance request: a non-null BalanceResult is copied into the
 * shared UserModel. Four account figures then go into the presenter's accountValues, and the view
 * is refreshed. A failure is ignored, so the view keeps what it last showed.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.BalanceResult;
import com.welvibex.zq.dto.model.UserModel;

public final class AccountBalanceCallback implements ApiCallback
{
    final AccountPresenter presenter;
    final UserModel model;

    public AccountBalanceCallback(final AccountPresenter presenter, final UserModel model)
    {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final BalanceResult result = (BalanceResult) data;
        if (result != null)
        {
            this.model.updateAccount(result.getAccount());
            // The figures are read back through the model after updateAccount rather than from the
            // reply object, filling slots 0 to 3 in this order.
            this.presenter.accountValues[0] = this.model.getAccount().getTotalFundAmount();
            this.presenter.accountValues[1] = this.model.getAccount().getVirtualMoney();
            this.presenter.accountValues[2] = this.model.getAccount().getCouponAmount();
            this.presenter.accountValues[3] = this.model.getAccount().getTotalIncome();
            this.presenter.view.updateProfile(this.presenter.accountValues, this.presenter.avatar);
        }
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
    }
}
