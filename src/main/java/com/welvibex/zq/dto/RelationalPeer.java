/*
 * Adds an int following value to Peer, stored and returned with no range check.
 */
package com.welvibex.zq.dto;

public class RelationalPeer extends Peer {

    // 是否关注这个人
    private int following;

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }
}
