/*
 * A read-only record of one repayment period, with the amount and both times held as text.
 */
package com.welvibex.zq.dto;

/**
 * One period of a loan's repayment plan; seq is the period number.
 */
public class RepaymentDetail extends Dto {

    private int seq;
    private int status;
    /**
     * Marks the current period; this class does not check that only one period in a plan has it
     * set.
     */
    private boolean current;
    private String currentAmount;
    private String repaymentTime;
    /**
     * The actual repayment time, held separately from the planned time above.
     */
    private String realRepaymentTime;

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public String getRealRepaymentTime() {
        return realRepaymentTime;
    }
}
