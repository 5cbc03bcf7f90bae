/*
 * Extends PeerWithLevel with an int following value, which is 0 until set.
 */
package com.welvibex.zq.dto;

public class SingleRelationalPeerWithLevel  extends PeerWithLevel {
    int following;

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }
}
