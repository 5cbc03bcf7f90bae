/*
 * Pairs a date string with a PeerWithLevel held as person, both returned exactly as stored.
 */
package com.welvibex.zq.dto;

public class ProductInvestment extends Dto {

    String date;
    PeerWithLevel person;

    public String getDate() {
        return date;
    }

    public PeerWithLevel getPerson() {
        return person;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPerson(PeerWithLevel person) {
        this.person = person;
    }
}
