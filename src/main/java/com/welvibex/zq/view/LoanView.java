/*
 * Loan screen callbacks: a Loan to show, error messages, and loading states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.Loan;

public interface LoanView {
    void showLoading();

    void showLoan(Loan loan);

    void showError(String message);

    void hideLoading();
}
