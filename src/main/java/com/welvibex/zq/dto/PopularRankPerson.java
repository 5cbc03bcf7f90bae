/*
 * Extends Peer with a single follower string, exposed through a plain getter and setter.
 */
package com.welvibex.zq.dto;

public class PopularRankPerson  extends Peer {
    String follower;

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }
}
