/*
 * Loads the repayment amount for a loan and computes how much the user still lacks.
 * loadRepaymentAmount shows loading and disables the buttons before sending loanNum and the all
 * flag, and RepaymentAmountCallback handles the reply. calculateShortfall reads the available
 * balance from the app-wide user model.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.RepaymentAmount;
import com.welvibex.zq.view.RepaymentAmountView;

public final class RepaymentPresenter implements DataViewHolder
{
    public RepaymentAmount repaymentAmount;
    RepaymentAmountView view;

    public final void loadRepaymentAmount(final String loanNum, final boolean all)
    {
        view.showLoading();
        // Disabled before sending so that the buttons cannot be pressed while the request is in
        // flight.
        view.setButtonsClickable(false);
        final ApiRequest<RepaymentAmount> request = ApiFactory.typedRequest(ApiEnum.getRepaymentAmount, RepaymentAmount.class, this);
        request.put("loanNum", loanNum);
        request.put("all", all);
        request.execute(new RepaymentAmountCallback(this));
    }

    @Override
    public final int getDataViewId()
    {
        return 0;
    }

    @Override
    public final void setDataViewId(final int n)
    {
    }

    public RepaymentPresenter(final RepaymentAmountView view)
    {
        this.view = view;
    }

    // amount still missing after the available balance is used, 0 if the balance covers it
    public static double calculateShortfall(double amount)
    {
        double balance = ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance();
        // With balance 100 and amount 150 the else branch returns 50; with balance 200 and amount
        // 150 it returns 0.
        if(balance - amount >= 0)
        {
            balance = 0;
        }
        else
        {
            balance = amount - balance;
        }
        return balance;
    }
}
