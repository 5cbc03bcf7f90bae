package com.welvibex.zq.dto;

/**
 * A group member; rank 30 marks the group's administrator.
 */
public class GroupMember extends Peer {

    private String status;
    private int rank;

    public String getStatus() {
        return status;
    }

    public int getRank() {
        return rank;
    }
}
