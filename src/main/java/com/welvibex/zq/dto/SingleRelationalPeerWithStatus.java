package com.welvibex.zq.dto;

/**
 *
 {
 "uuid": "string",
 "phoneNumber": "string",
 "nickname": "string",
 "status": "string",
 "following": true
 }
 */
public class SingleRelationalPeerWithStatus extends PeerWithStatus {
    /**
     * following is stored as an int and reads zero until the setter runs.
     */
    private int following;

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }
}
