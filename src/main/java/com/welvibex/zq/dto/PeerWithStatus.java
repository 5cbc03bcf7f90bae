package com.welvibex.zq.dto;

/**
 * A peer with the status text (signature) the peer wrote.
 */
public class PeerWithStatus extends Peer {

    private String status;

    public String getStatus() {
        return status;
    }
}
