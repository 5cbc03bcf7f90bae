package com.welvibex.zq.dto;

/**
 * The least a peer is shown with: id, avatar and nickname.
 */
public class OnlyAvatarPeer extends Dto {

    private String peerId;
    private String avatar;
    private String nickname;

    public String getPeerId() {
        return peerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
