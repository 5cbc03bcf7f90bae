/*
 * Holds only a private orderId string and sits outside the Dto hierarchy.
 */
package com.welvibex.zq.dto;

public class DoCrowdFunding {

    private String orderId;
}
