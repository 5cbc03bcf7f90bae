/*
 * Adds a description, period, limit and max values, floating annual rate, progress, an invested
 * value, remaining time and level to the fields of ProductAbs. There is one getter and one setter
 * per field, and none of them validates input.
 */
package com.welvibex.zq.dto;

public class Product extends ProductAbs {


    private String description;
    private String period;
    /**
     * limit, max, floatAnnualRate and progress are doubles, so decimals are held in binary
     * floating point: 0.1 + 0.2 gives 0.30000000000000004. Nothing here rounds these values.
     */
    private double limit;
    private double max;
    private double floatAnnualRate;
    private double progress;
    /**
     * invested is an int while the other numbers are doubles, so a fractional value cannot be
     * stored in it.
     */
    private int invested;
    private String remainingTime;
    private String productLevel;//产品等级

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getFloatAnnualRate() {
        return floatAnnualRate;
    }

    public void setFloatAnnualRate(double floatAnnualRate) {
        this.floatAnnualRate = floatAnnualRate;
    }

    public int getInvested() {
        return invested;
    }

    public void setInvested(int invested) {
        this.invested = invested;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getProductLevel() {
        return productLevel;
    }

    public void setProductLevel(String productLevel) {
        this.productLevel = productLevel;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
