/*
 * Shows the user's MyLoan data or an error message string.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.MyLoan;

public interface MyLoanView {
    void showMyLoan(MyLoan loan);

    void showError(String message);
}
