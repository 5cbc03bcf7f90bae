package com.welvibex.zq.dto;

/**
 * A recommended peer; following and requested are set once the user follows or asks to follow.
 */
public class RecommendingPeer extends Peer {

    private boolean following;
    private boolean requested;

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }
}
