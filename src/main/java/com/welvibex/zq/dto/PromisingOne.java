/*
 * Extends Peer with one string, yesterdayInvested, which can be given to the constructor or set
 * later through the setter.
 */
package com.welvibex.zq.dto;

public class PromisingOne extends Peer {
    String yesterdayInvested;

    public PromisingOne() {

    }

    public PromisingOne(String yesterdayInvested) {
        this.yesterdayInvested = yesterdayInvested;
    }

    public String getYesterdayInvested() {
        return yesterdayInvested;
    }

    public void setYesterdayInvested(String yesterdayInvested) {
        this.yesterdayInvested = yesterdayInvested;
    }

    /**
     * Prints only yesterdayInvested, not the inherited Peer fields. For example, new
     * PromisingOne("5").toString() gives PromisingOne{yesterdayInvested='5'}, and a null value
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "PromisingOne{" +
                "yesterdayInvested='" + yesterdayInvested + '\'' +
                '}';
    }
}
