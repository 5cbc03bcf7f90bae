package com.welvibex.zq.dto;

/**
 * One payment to receive; amount is decimal text.
 */
public class Receivable extends Dto {

    private String product;
    private String amount;
    private String date;

    public String getProduct() {
        return product;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
