/*
 * A read-only pair of order id and name, both text, with no setters.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * A crowdfunding order.
 */
public class CfOrder extends Dto {

    private String orderId;
    private String name;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }
}
