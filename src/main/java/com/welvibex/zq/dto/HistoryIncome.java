package com.welvibex.zq.dto;

public class HistoryIncome extends Dto {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
