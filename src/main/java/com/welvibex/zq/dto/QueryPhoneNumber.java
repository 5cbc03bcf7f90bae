package com.welvibex.zq.dto;

/**
 * The sales partner found by phone number.
 */
public class QueryPhoneNumber extends Dto {

    private String customerId;
    private String name;

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }
}
