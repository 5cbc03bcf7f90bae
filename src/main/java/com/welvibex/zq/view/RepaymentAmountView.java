/*
 * Shows a RepaymentAmount, toasts and loading state, and can enable or disable the screen's
 * buttons together through one flag.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.RepaymentAmount;

public interface RepaymentAmountView {
    void showLoading();

    void showRepaymentAmount(RepaymentAmount amount);

    void showToast(String message);

    void setButtonsClickable(boolean enabled);

    void hideLoading();
}
