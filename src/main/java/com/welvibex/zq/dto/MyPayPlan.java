package com.welvibex.zq.dto;

/**
 * The payments of one calendar day: how many there are and their total amount. The screens read
 * the two fields directly.
 */
public class MyPayPlan extends Dto {

    public int number;
    public double amount;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
