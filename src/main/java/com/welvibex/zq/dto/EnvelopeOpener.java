package com.welvibex.zq.dto;

/**
 * Someone who opened a red envelope, with the amount received and when.
 */
public class EnvelopeOpener extends Dto {

    private Peer person;
    private String amount;
    private String time;

    public Peer getPerson() {
        return person;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
