/*
 * A read-only record of one order: every field has a getter and none has a setter, so code outside
 * the class cannot change an order after it is built.
 */
package com.welvibex.zq.dto;

/**
 * One investment order. productType 2 is a current product, 3 a fixed one; amounts are text as
 * delivered.
 */
public class Investment extends Dto {

    private String orderId;
    private String productId;
    private String productName;
    private String code;
    private int productType;
    private int status;
    /**
     * A second status held as text, separate from the numeric status above; this class does
     * nothing to keep the two in step.
     */
    private String hlStatus;
    private String amount;
    private String profit;
    private String withdrawal;
    private String currentAmount;
    /**
     * Start and end times are also text, so parse them before comparing them or doing date
     * arithmetic.
     */
    private String startTime;
    private String endTime;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCode() {
        return code;
    }

    public int getProductType() {
        return productType;
    }

    public int getStatus() {
        return status;
    }

    public String getHlStatus() {
        return hlStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getProfit() {
        return profit;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
