/*
 * Payment result screen: loading, error and empty states, a repayment outcome with order number
 * and amount in yuan, and a confirm toggle.
 */
package com.welvibex.zq.view;

public interface PaymentResultView {
    void showLoading();

    void showError(String msg);

    void submitRepayment(String orderNo, boolean success, double amountYuan, String message);

    void setConfirmEnabled(boolean success);

    void hideLoading();

    void showEmpty();
}
