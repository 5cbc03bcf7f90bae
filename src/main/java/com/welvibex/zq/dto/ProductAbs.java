/*
 * A read-only product summary in which each field has only a getter. The rate appears both as the
 * number basicAnnualRate and as display text in profitRateText, and this class does not keep the
 * two in step.
 */
package com.welvibex.zq.dto;

/**
 * Product summary shown in product lists.
 */
public class ProductAbs extends Dto {

    private String productId;
    private String name;
    private String code;
    private int type;
    private int status;
    /**
     * A double that must be formatted before display, unlike the text fields below.
     */
    private double basicAnnualRate;
    private String profitRateText;
    private String investingTermText;
    /**
     * Two independent flags, so a product may have both, either or neither set.
     */
    private boolean recommended;
    private boolean hot;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public double getBasicAnnualRate() {
        return basicAnnualRate;
    }

    public String getProfitRateText() {
        return profitRateText;
    }

    public String getInvestingTermText() {
        return investingTermText;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isHot() {
        return hot;
    }
}
