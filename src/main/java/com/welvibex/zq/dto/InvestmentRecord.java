package com.welvibex.zq.dto;

/**
 * One transaction record; dest1 and dest2 describe where the money went.
 */
public class InvestmentRecord extends Dto {

    private String action;
    private String dest1;
    private String dest2;
    private String amount;
    private String time;

    public String getAction() {
        return action;
    }

    public String getDest1() {
        return dest1;
    }

    public String getDest2() {
        return dest2;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
