package com.welvibex.zq.dto;

/**
 * One coin record; add is true when coins were added, false when they were deducted.
 */
public class CoinRecord extends Dto {

    private String title;
    private String person;
    private String detail;
    private String date;
    private boolean add;

    public String getTitle() {
        return title;
    }

    public String getPerson() {
        return person;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public boolean getAdd() {
        return add;
    }
}
