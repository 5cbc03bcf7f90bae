/*
 * Adds contributed and accumulated strings to Peer. They are stored independently, so setting one
 * never changes the other.
 */
package com.welvibex.zq.dto;

public class RichPeer extends Peer {

    private String contributed;
    private String accumulated;

    public String getContributed() {
        return contributed;
    }

    public void setContributed(String contributed) {
        this.contributed = contributed;
    }

    public String getAccumulated() {
        return accumulated;
    }

    public void setAccumulated(String accumulated) {
        this.accumulated = accumulated;
    }
}
