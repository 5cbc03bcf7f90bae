package com.welvibex.zq.dto;

/**
 * A coupon that can be used when investing; discount is the amount it adds to the payment.
 */
public class InvestingCoupon extends Dto {

    private String couponId;
    private double discount;
    private String closingDay;
    private String title;
    private String description;
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public double getDiscount() {
        return discount;
    }

    public String getClosingDay() {
        return closingDay;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
