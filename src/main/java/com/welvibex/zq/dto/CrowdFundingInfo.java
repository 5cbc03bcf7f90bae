/*
 * Dto describing one crowd-funding round: its id, name, term, unit price, limit, status, remaining
 * time and count, and rule version. The accessors pass values through unchanged. toString replaces
 * Dto's JSON output with a hand-built form.
 */
package com.welvibex.zq.dto;

public class CrowdFundingInfo extends Dto {

    private String crowdFundingId;
    /**
     * term and status are ints defaulting to 0, so an unset value reads the same as 0.
     */
    private int term;
    private String crowdFundingName;
    /**
     * Price and limit are doubles, while remainingTime stays an unparsed string next to the int
     * remainingCount.
     */
    private double unitPrice;
    private double limit;
    private int status;
    private String remainingTime;
    private int remainingCount;
    private String ruleVersion;

    public String getCrowdFundingId() {
        return crowdFundingId;
    }

    public void setCrowdFundingId(String crowdFundingId) {
        this.crowdFundingId = crowdFundingId;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getCrowdFundingName() {
        return crowdFundingName;
    }

    public void setCrowdFundingName(String crowdFundingName) {
        this.crowdFundingName = crowdFundingName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getRuleVersion() {
        return ruleVersion;
    }

    public void setRuleVersion(String ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    /**
     * String fields are single-quoted and numbers are not: a unit price of 1.5 prints as
     * unitPrice=1.5, and a null name prints as crowdFundingName='null'.
     */
    @Override
    public String toString() {
        return "CrowdFundingInfo{" +
                "crowdFundingId='" + crowdFundingId + '\'' +
                ", term=" + term +
                ", crowdFundingName='" + crowdFundingName + '\'' +
                ", unitPrice=" + unitPrice +
                ", limit=" + limit +
                ", status=" + status +
                ", remainingTime='" + remainingTime + '\'' +
                ", remainingCount=" + remainingCount +
                ", ruleVersion='" + ruleVersion + '\'' +
                '}';
    }
}
