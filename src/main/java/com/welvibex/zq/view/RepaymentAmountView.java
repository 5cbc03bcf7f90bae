package com.welvibex.zq.view;

import com.welvibex.zq.dto.RepaymentAmount;

public interface RepaymentAmountView {
    void showLoading();

    void showAmount(RepaymentAmount amount);

    void showError(String message);

    /**
     * The enabled flag has its own callback, separate from the amount.
     */
    void showEnabled(boolean enabled);

    void hideLoading();
}
