/*
 * Adds a contributed string to Peer, returned exactly as it was set.
 */
package com.welvibex.zq.dto;

public class RichOne extends Peer {

    String contributed;

    public String getContributed() {
        return contributed;
    }

    public void setContributed(String contributed) {
        this.contributed = contributed;
    }
}
