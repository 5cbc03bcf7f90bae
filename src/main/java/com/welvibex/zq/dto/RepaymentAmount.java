package com.welvibex.zq.dto;

/**
 * Amount due for repayment; allowAll tells whether everything may be repaid at once.
 */
public class RepaymentAmount extends Dto {

    private boolean allowAll;
    private double amount;

    public boolean isAllowAll() {
        return allowAll;
    }

    public double getAmount() {
        return amount;
    }
}
