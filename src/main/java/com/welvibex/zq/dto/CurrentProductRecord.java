package com.welvibex.zq.dto;

/**
 * One record of the current product; direction 1 is a redemption by the user.
 */
public class CurrentProductRecord extends Dto {

    private int direction;
    private String amount;
    private String date;
    private String desc;
    private boolean underProcess;

    public int getDirection() {
        return direction;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getUnderProcess() {
        return underProcess;
    }
}
